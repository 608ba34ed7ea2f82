/*
 * STAND-IN for Branch deep links (io.branch.sdk.android:library): the error a session hands its listener.
 */
package io.branch.referral;

public class BranchError {

    public static final int ERR_BRANCH_INVALID_REQUEST = -116;

    private final String message;
    private final int errorCode;

    public BranchError(String message, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
