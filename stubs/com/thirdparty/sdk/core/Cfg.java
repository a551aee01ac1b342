// Stand-in for com.thirdparty.sdk.core's settings.
package com.thirdparty.sdk.core;

public class Cfg {
    public String mChannelID;
}
