/*
 * Base for parsers turning a source string into a BaseResponse subtype.
 */
package com.quatelix.simidar.parser;

import com.quatelix.simidar.model.BaseResponse;

public abstract class Parser<T extends BaseResponse> {
    public abstract T parse(String source);

}
