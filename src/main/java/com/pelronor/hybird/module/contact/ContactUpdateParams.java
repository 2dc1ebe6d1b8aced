package com.pelronor.hybird.module.contact;

/**
 * update 的参数（电话另行从 JSON 读取）
 */
public class ContactUpdateParams {
    public int id;
    public String firstName;
    public String email;
    public String company;
    public String note;
}
