/*
 * Turns a JSON string into a HomeTopicResponse with fastjson. Because the class extends the raw
 * Parser, parse returns BaseResponse, so callers that need totalCount or docs call parseHomeTopic
 * directly or cast.
 */
package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.HomeTopicResponse;
import com.quatelix.simidar.util.StringUtils;

public class HomeTopicParser extends Parser {
        private static String TAG = "HomeTopicParser";
        @Override
        public BaseResponse parse(String source) {
                return parseHomeTopic(source);
        }

        public HomeTopicResponse parseHomeTopic(String source) {
            HomeTopicResponse response = null;
            String json = null;

            // Input rejected by StringUtils.isValid yields null instead of a response.
            if(StringUtils.isValid(source)){
                json = source;
            }
            if(json != null){
                response = JSON.parseObject(json,HomeTopicResponse.class);
            }
            return response;
        }

}
