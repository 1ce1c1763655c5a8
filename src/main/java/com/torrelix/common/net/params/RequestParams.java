package com.torrelix.common.net.params;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数的基础类，子类调用 createParams 方法创建一个参数 Map
 * key 为String ，value 可以为 String、int 等基本数据类型
 */
public class RequestParams {

    /**
     * Each call returns a new, empty, mutable map, so subclasses never share parameter state.
     */
    protected Map<String, Object> createParams() {
        return new HashMap<>();
    }
}
