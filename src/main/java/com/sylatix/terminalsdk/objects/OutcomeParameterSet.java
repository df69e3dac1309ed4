package com.sylatix.terminalsdk.objects;

/** The outcome's parameters; its status tells how the transaction ended. */
public class OutcomeParameterSet {
    public enum Status {
        APPROVED, DECLINED, ONLINE_REQUEST, END_APPLICATION, SELECT_NEXT, TRY_AGAIN, NA
    }

    private Status status = Status.NA;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
