/*
 * Holds the qrcodeinfo object returned for native payment, unchanged and possibly null.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.QrcodeInfo;

/**
 * 二维码支付获取二维码
 */
public class NativePayResponse extends BaseResponse {

    private QrcodeInfo qrcodeinfo;

    public QrcodeInfo getQrcodeinfo() {
        return qrcodeinfo;
    }
}
