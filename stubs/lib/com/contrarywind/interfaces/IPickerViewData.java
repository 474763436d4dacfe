// Stand-in for Android-PickerView 4.x (not served by Maven Central): only the members this app calls.
package com.contrarywind.interfaces;

/** An option item that names itself in an OptionsPickerView (other items show their toString()). */
public interface IPickerViewData {
    String getPickerViewText();
}
