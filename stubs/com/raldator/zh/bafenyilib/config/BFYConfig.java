/*
 * Stand-in for the maker's SDK remote parameters: they are read from assets/bfy_params.properties,
 * shipped with the app; a key that is absent gives the default.
 */
package com.raldator.zh.bafenyilib.config;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class BFYConfig {
    public static String getOtherParamsForKey(String key, String defaultValue) {
        Properties params = new Properties();
        try (InputStream in = Utils.getApp().getAssets().open("bfy_params.properties")) {
            params.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            return defaultValue;
        }
        return params.getProperty(key, defaultValue);
    }
}
