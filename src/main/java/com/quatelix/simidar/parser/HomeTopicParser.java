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

        public HomeTopicResponse parseHomeTopic(String argString) {
            HomeTopicResponse response = null;
            String html = null;

            if(StringUtils.isValid(argString)){
                String jsStr = argString;
                html = jsStr.toString();
            }
            if(html != null){
                response = JSON.parseObject(html,HomeTopicResponse.class);
            }
            return response;
        }

}
