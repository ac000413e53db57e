package com.zenlanor.hcrzzyc2;

/**
 * 用户协议监听
 */
public interface TermsofServiceListener {
    /**
     * 同意服务条款和隐私协议
     */
    void onAgree();

    /**
     * 不同意服务条款和隐私协议
     */
    void onCancel();
}
