package com.pelronor.hybird.module.contact;

/**
 * add 的参数（分组 id 与电话另行从 JSON 读取）
 */
public class ContactParams {
    public String lastName;
    public String firstName;
    public String email;
    public String company;
}
