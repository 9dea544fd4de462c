/*
 * Nothing here sets the schedule, so it keeps its defaults: both types Never, hour and minute -1,
 * other numbers zero, objects null.
 */
package ibox.pro.sdk.external;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the card-reader SDK's context of a regular (scheduled) payment (the SDK is not
 * served): the schedule read when a seller order is created.
 */
public class RegularPaymentContext extends PaymentContext {

    private PaymentController.RegularRepeatType repeatType = PaymentController.RegularRepeatType.Never;
    private PaymentController.RegularEndType endType = PaymentController.RegularEndType.Never;
    private int month;
    private int day;
    private int hour = -1;
    private int minute = -1;
    private int count;
    private Integer dayOfWeek;
    private Date startDate;
    private Date endDate;
    private List<Date> arbitraryDates;
    private String productCode;
    private Map<String, String> productTextFields;
    private Map<String, String> productImageFields;

    public PaymentController.RegularRepeatType getRepeatType() { return repeatType; }

    public PaymentController.RegularEndType getEndType() { return endType; }

    public int getMonth() { return month; }

    public int getDay() { return day; }

    public int getHour() { return hour; }

    public int getMinute() { return minute; }

    public int getCount() { return count; }

    public Integer getDayOfWeek() { return dayOfWeek; }

    public Date getStartDate() { return startDate; }

    public Date getEndDate() { return endDate; }

    public List<Date> getArbitraryDates() { return arbitraryDates; }

    public String getProductCode() { return productCode; }

    public Map<String, String> getProductTextFields() { return productTextFields; }

    public Map<String, String> getProductImageFields() { return productImageFields; }
}
