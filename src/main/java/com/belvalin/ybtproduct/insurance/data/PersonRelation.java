package com.belvalin.ybtproduct.insurance.data;

/**
 * The relation of an insured person to the account holder.
 */
public enum PersonRelation {
    self, spouse, parent, child, other
}
