/*
 * Declares an empty class with no fields, methods or explicit superclass.
 */
package ralnodor.zaltevio.stickersforwhatsapp.whatsappUsages;

public class DatePickerPagerAdapter {
}
