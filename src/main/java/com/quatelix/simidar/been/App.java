/*
 * Plain data holder for an app entry with name, description, image and link strings.
 */
package com.quatelix.simidar.been;

public class App {

	public String appName;
	public String appDesc;
	public String img;
	public String link;

	public App() {
	}
}
