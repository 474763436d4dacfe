/*
 * Reads the device's phone numbers through the contacts provider and turns each row with a
 * non-empty number into a ContactBean. Each bean holds the name, the number reduced to digits, the
 * contact id and a photo. Rows without a photo id get a default drawable from decodeResource. The
 * Phone table holds one row per number, so a contact with two numbers yields two beans.
 */
package com.cyvolor.distributionsystem.utils

import android.content.ContentUris
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.Contacts
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue

import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.bean.ContactBean

import java.io.IOException

object PhoneContactUtil {

    private val PHONES_PROJECTION = arrayOf(
            Phone.DISPLAY_NAME,
            Phone.NUMBER,
            Photo.PHOTO_ID,
            Phone.CONTACT_ID)

    /**
     * These indexes must follow the column order of PHONES_PROJECTION; reordering that array
     * without them reads the wrong columns.
     */
    private val PHONES_DISPLAY_NAME_INDEX = 0
    private var PHONES_NUMBER_INDEX = 1
    private var PHONES_PHOTO_ID_INDEX = 2
    private var PHONES_CONTACT_ID_INDEX = 3

    @Throws(IOException::class)
    fun getPhoneContacts(context: Context): ArrayList<ContactBean> {

        val phoneList = arrayListOf<ContactBean>()

        val resolver = context.contentResolver

        val phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null)

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {

                val phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX)
                if (TextUtils.isEmpty(phoneNumber)) continue

                val phoneName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX)

                val contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX)
                var photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX)

                // A photo id above 0 opens the contact's photo stream by contact id, and use
                // closes the stream after decoding.
                val contactPhoto = if (photoid > 0) {
                    val uri = ContentUris.withAppendedId(Contacts.CONTENT_URI, contactid)
                    val input = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri)
                    input.use { BitmapFactory.decodeStream(it) }
                } else {
                    decodeResource(context.resources, R.drawable.user_default_icon)
                }

                // 号码只保留数字
                val pinyin = phoneNumber.filter { it.isDigit() }
                // For example, "+1 (555) 010-0199" is stored as "15550100199".
                phoneList.add(ContactBean(phoneName, pinyin.toString(), contactid,contactPhoto))
            }
            phoneCursor.close()
        }
        return phoneList
    }

    fun decodeResource(resources: Resources, id: Int): Bitmap {
        val density = resources.displayMetrics.densityDpi
        val typedValue = TypedValue()
        // Opening the raw resource fills typedValue, including the density of the chosen drawable
        // bucket; the stream itself is closed at once.
        resources.openRawResource(id, typedValue).close()
        val options = BitmapFactory.Options()
        // 默认是Bitmap.Config.ARGB_8888
        options.inPreferredConfig = Bitmap.Config.ALPHA_8
        // Options are passed only above DENSITY_XHIGH. There the target density is set to the
        // drawable's own density so it decodes unscaled, as ALPHA_8. At lower densities the plain
        // call scales to the screen density with the default config.
        if (density > DisplayMetrics.DENSITY_XHIGH) {
            options.inTargetDensity = typedValue.density
            return BitmapFactory.decodeResource(resources, id, options)
        }
        return BitmapFactory.decodeResource(resources, id)
    }

}
