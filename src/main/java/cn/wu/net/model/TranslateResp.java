package cn.wu.net.model;

/**
 * Reply type of ScanApi.Translate, a call the app does not make.
 */
public class TranslateResp {
}
