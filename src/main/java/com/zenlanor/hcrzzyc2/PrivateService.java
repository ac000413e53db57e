/*
 * Shows a consent dialog whose text holds a tappable privacy link, and reports the user's choice
 * to the listener given at construction. showPrivate builds the styled text, inflates the
 * priv_alert layout and wires two buttons: accept calls onAgree and decline calls onCancel, and
 * both close the dialog. Tapping the link calls showPrivWebContent, which loads the page in a
 * WebView inside a second dialog drawn over the consent dialog. Closing that second dialog returns
 * the user to the consent dialog, which is still open.
 */
package com.zenlanor.hcrzzyc2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * 用户协议/隐私声明逻辑类
 */
public class PrivateService {
    /**
     * Host for both dialogs. When it is null, showPrivate shows nothing, and showPrivWebContent
     * calls onCancel instead.
     */
    private Activity activity;
    /**
     * Receives the user's choice. It is called without a null check, so it must be non-null by the
     * time a button or the link is tapped.
     */
    private TermsofServiceListener listener;

    public PrivateService(Activity activity, TermsofServiceListener listener){
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * 显示 用户协议/隐私声明内容
     *
     * @param url  网址
     */
    private void showPrivWebContent(String url){
        if(activity==null){
            listener.onCancel();
            return;
        }
        // A new dialog and WebView are built on each link tap, so repeated taps each load the page
        // again.
        Dialog mWebDialog = new Dialog(activity, R.style.CustomerTheme);
        View root = activity.getLayoutInflater().inflate(R.layout.priv_alert_web, null);
        WebView mWebView = root.findViewById(R.id.priv_web);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存机制
        webSettings.setDomStorageEnabled(true); //启用或禁用DOM缓存 启用
        webSettings.setDatabaseEnabled(true);//启用或禁用数据库，默认情况下处于禁用状态
        webSettings.setUseWideViewPort(true);//设置网页布局类型
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Opens every link inside this WebView instead of handing it to another app.
                // Returning true tells the WebView that the navigation is handled here.
                view.loadUrl(url);  //在当前的 webView中跳转到新的url
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load, so a page with a certificate error is not shown.
                handler.cancel();   // 证书校验失败时取消加载
                Log.w("WEBVIEW", "onReceivedSslError: ");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.w("WEBVIEW", "onPageStarted: " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.w("WEBVIEW", "onPageFinished: " + url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message).setPositiveButton("确定", null);
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                // The alert is confirmed at once, so the page script continues without waiting for
                // the user to tap the button.
                result.confirm();// 表明点击弹框那个按钮了
                return true;
            }
        });
        TextView sure = root.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the web dialog. The consent dialog underneath still needs an answer.
                mWebDialog.dismiss();
            }
        });
        mWebDialog.setContentView(root);
        mWebDialog.show();
    }

    /**
     * 显示协议
     */
    public void showPrivate(){
        if(activity==null){
            return;
        }
        // 创建一个AlertDialog，添加标题和内容，然后显示出来
        final AlertDialog alertPrivate = new AlertDialog.Builder(activity).create();
        //隐私协议
        String privContent = "欢迎您进入《火柴人战争遗产2》，我们非常重视您的个人信息和隐私保护。为更好地保障您的个人权益，请您仔细阅读我们的《隐私保护指引》。通过这些条款您可以了解我们如何收集、使用、保护和管理这些信息。\n" +
                "点击\"确定\"即表示您已阅读完毕并同意上述协议和政策中的全部内容。";
        SpannableStringBuilder styledText = new SpannableStringBuilder(privContent);
        String privLinkText = "《隐私保护指引》";
        String privUrl = "https://docs.example/privacy";
        // The link text must occur in privContent. If indexOf returns -1, setSpan gets a negative
        // start and throws. The link text is eight characters long, so privEnd = privStart + 8.
        int privStart = privContent.indexOf(privLinkText);
        int privEnd = privStart + privLinkText.length();
        styledText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 点击时打开隐私政策网页
                showPrivWebContent(privUrl);
            }

            // Because super.updateDrawState is not called, the default link colour and underline
            // are skipped, and the link is drawn only in this blue.
            @Override
            public void updateDrawState(TextPaint ds) {
                // 设置文本颜色为蓝色
                ds.setColor(Color.parseColor("#2a90d7"));
            }
        }, privStart, privEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //初始化view
        ViewGroup root = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.priv_alert, null);
        TextView tv_content = root.findViewById(R.id.pri_alert_dialog_message);
        TextView tv_yes = root.findViewById(R.id.pri_alert_dialog_yes);
        TextView tv_no = root.findViewById(R.id.pri_alert_dialog_pri);
        tv_content.setText(styledText);
        // Without this movement method the TextView does not pass taps to the ClickableSpan, so
        // the link would not open.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        //同意
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onAgree runs before dismiss, so in the splash screen the flag is saved and the
                // ad is requested while the dialog is still showing.
                listener.onAgree();
                alertPrivate.dismiss();
            }
        });
        //不同意
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before onCancel, whose splash-screen listener finishes the
                // activity.
                alertPrivate.dismiss();
                listener.onCancel();
            }
        });
        //防止空白处点击返回键取消协议弹窗
        alertPrivate.setCancelable(false);
        alertPrivate.show();
        // This is set after show because the AlertDialog installs its own layout when it is first
        // shown, which would replace a view set earlier.
        alertPrivate.setContentView(root);
    }
}
