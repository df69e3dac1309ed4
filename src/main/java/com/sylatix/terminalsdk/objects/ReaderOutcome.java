/*
 * Carries a transaction's outcome to TransactionOutcomeObserver. The parameter set is null until
 * setOutcomeParameterSet is called, while the discretionary data exists from construction and is
 * filled through its addContent.
 */
package com.sylatix.terminalsdk.objects;

/** The outcome of a transaction handed to the transaction observer. */
public class ReaderOutcome {
    private OutcomeParameterSet outcomeParameterSet;
    private final DiscretionaryData discretionaryData = new DiscretionaryData();

    public OutcomeParameterSet getOutcomeParameterSet() {
        return outcomeParameterSet;
    }

    public void setOutcomeParameterSet(OutcomeParameterSet outcomeParameterSet) {
        this.outcomeParameterSet = outcomeParameterSet;
    }

    public DiscretionaryData getDiscretionaryData() {
        return discretionaryData;
    }
}
