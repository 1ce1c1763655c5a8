package com.torrelix.common.net;

/**
 * App配置
 */
public class AppConfig {

    //包名:默认运营APP
    public String packageName = "com.torrelix.operate";

    // 基础URL，初始值为空，用于运行时动态设置
    public String baseUrl = "";

    /**
     * The lazy singleton has no locking, so concurrent first calls may create separate instances.
     */
    private static AppConfig instance = null;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * 设置基础URL（运行时动态设置）
     * @param baseUrl 域名地址
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * 获取包名
     */
    public String getPackageName(){
        return packageName;
    }

    /**
     * 获取基础URL
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /***
     * 通过包名解析，获取baseUrl
     */
    public String resolveBaseUrl() {
        String baseUrl;
        // Only "com.torrelix.operate" and unknown package names return the runtime base URL; the
        // other two listed packages always resolve to an empty string.
        switch (packageName) {
            case "com.torrelix.useenergy":
                baseUrl = "";
                break;
            case "com.torrelix.operate":
                baseUrl = getBaseUrl();
                break;
            case "com.torrelix.operation":
                baseUrl = "";
                break;
            default:
                baseUrl = getBaseUrl();
                break;
        }
        return baseUrl;
    }
}
