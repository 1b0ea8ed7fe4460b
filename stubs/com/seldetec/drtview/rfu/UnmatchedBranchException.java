// Stand-in for kotlin.NoWhenBranchMatchedException under the name R8 gave it in this package.
package com.seldetec.drtview.rfu;

public class UnmatchedBranchException extends kotlin.NoWhenBranchMatchedException {
    public UnmatchedBranchException() {
        super();
    }
}
