/*
 * Carries one balance operation: ids, an operation code, the type text, the amount, and a date
 * string that BalanceAdapter parses in yy-MM-dd HH:mm:ss form.
 */
package app.model;

public class BalanceOperation {
    public int operationId;
    public int operationCode;
    public int accountId;
    public String operationType;
    public double amount;
    public String date;

    public BalanceOperation(int operationId, int operationCode, int accountId, String operationType, double amount, String date) {
        this.operationId = operationId;
        this.operationCode = operationCode;
        this.accountId = accountId;
        this.operationType = operationType;
        this.amount = amount;
        this.date = date;
    }
}
