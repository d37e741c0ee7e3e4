package com.alvevia.dhuhakhalid.waterreminderapplication;

/**
 * One row of the tracking table: an amount drunk by a user on a date.
 */
public class MyEntityTrackingRecord {
    private int id;
    private int userId;
    private String date;
    private float amount;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "MyEntityTrackingRecord{id=" + id + ", userId=" + userId + ", date=" + date
                + ", amount=" + amount + "}";
    }
}
