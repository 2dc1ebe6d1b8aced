// Stand-in for the Neusoft wrapper of the Baidu face SDK (com.neusoft.sdk.bean.CompareResultBean):
// the result of an online face comparison.
package com.neusoft.sdk.bean;

public class CompareResultBean {
    public String score;
    public String result;
}
