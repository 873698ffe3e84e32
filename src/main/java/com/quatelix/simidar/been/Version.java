/*
 * Type with no fields and no behaviour beyond a no-argument constructor.
 */
package com.quatelix.simidar.been;

public class Version {

	public Version() {
	}
}
