/* Stand-in for the WeChat open SDK's WXMediaMessage: what a message carries. */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
