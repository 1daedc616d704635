package cn.wu.net.model;

/**
 * Reply type of ScanApi.TableRecognition, a call the app does not make.
 */
public class ExeclResp {
}
