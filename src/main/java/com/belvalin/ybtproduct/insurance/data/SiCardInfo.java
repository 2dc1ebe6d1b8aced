package com.belvalin.ybtproduct.insurance.data;

import java.io.Serializable;

public class SiCardInfo implements Serializable {

}
