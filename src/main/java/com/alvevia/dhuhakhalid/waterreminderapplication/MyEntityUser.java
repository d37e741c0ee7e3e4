/*
 * Carries one user's profile row: name, weight, reminder choice, reminder start and end times, and
 * daily need. Values go in only through the setters and come out only through toString(), which
 * tests search for fragments such as name=Ali, so its field=value format is what they depend on.
 */
package com.alvevia.dhuhakhalid.waterreminderapplication;

/**
 * One row of the users table, as MyDatabaseSource.getUser() reads it.
 */
public class MyEntityUser {
    private int id;
    private String name;
    private float weight;
    private String spinner;
    private String alarmStartTime;
    private String alarmEndTime;
    /**
     * Daily need in litres; the sign-up test expects 2.28 here for weight 70.
     */
    private float requiredAmount;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setSpinner(String spinner) {
        this.spinner = spinner;
    }

    public void setAlarmStartTime(String alarmStartTime) {
        this.alarmStartTime = alarmStartTime;
    }

    public void setAlarmEndTime(String alarmEndTime) {
        this.alarmEndTime = alarmEndTime;
    }

    public void setRequiredAmount(float requiredAmount) {
        this.requiredAmount = requiredAmount;
    }

    @Override
    public String toString() {
        return "MyEntityUser{id=" + id + ", name=" + name + ", weight=" + weight
                + ", spinner=" + spinner + ", alarmStartTime=" + alarmStartTime
                + ", alarmEndTime=" + alarmEndTime + ", requiredAmount=" + requiredAmount + "}";
    }
}
