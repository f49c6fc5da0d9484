/*
 * Writes app reminders into the system calendar through the Calendar content provider. addReminder
 * first deletes every event with the same title. It then builds a start time from the bean's hour
 * and minute and passes it to insertEvent. insertEvent gets a calendar id from
 * getOrCreateCalendarId, which creates a local sync-adapter calendar when none exists. It inserts
 * the event with a recurrence rule chosen by LimitType and attaches an alert at the start time. A
 * failed step ends the call quietly, and deleteEventsByTitle reports exceptions to Bugly instead
 * of throwing.
 */
package com.lorvetec.ylyk.widget

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import androidx.annotation.NonNull
import com.tencent.bugly.crashreport.CrashReport
import com.lorvetec.ylyk.beans.CalendarDataBean
import java.util.Calendar
import java.util.TimeZone

object CalendarHelper {

    /**
     * Schedules the reminder at today's mHour:mMinute, or tomorrow's when nextDay is true. number
     * matters only as the repeat count for LimitType.NUMBER. With nextDay it is reduced by one, so
     * the default 2 gives COUNT=2 from today or COUNT=1 from tomorrow.
     */
    fun addReminder(
        context: Context,
        bean: CalendarDataBean,
        nextDay: Boolean,
        description: String,
        reminderType: LimitType,
        number: Int = 2
    ) {
        // Deleting same-titled events first makes a repeated call replace the reminder rather than
        // add a duplicate.
        deleteEventsByTitle(context, bean.mTitle)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis();
        // The zone is set after the current instant is loaded, so the date and the hour and minute
        // set below are GMT+8 wall-clock values; mHour 9 means 09:00 GMT+8, whatever the device
        // zone.
        calendar.timeZone = TimeZone.getTimeZone("GMT+8")
        calendar.set(Calendar.HOUR_OF_DAY, bean.mHour)
        calendar.set(Calendar.MINUTE, bean.mMinute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        if (nextDay) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            insertEvent(context, bean.mTitle, calendar.timeInMillis, description, reminderType, number - 1)
        } else {
            insertEvent(context, bean.mTitle, calendar.timeInMillis, description, reminderType, number)
        }

    }


    /**
     * 创建任务列表日历账户
     */
    private fun insertTaskCalendar(@NonNull context: Context): Long {
        // The provider lets only sync adapters create calendars, so the URI carries
        // CALLER_IS_SYNCADAPTER plus the same account name and type put in the values.
        val calendarUri = Uri.parse("content://com.android.calendar/calendars")
        val values = ContentValues()
        values.put(CalendarContract.Calendars.NAME, "TaskList")
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, "MyTaskList")
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, "MyTaskList")
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "靠谱的任务清单")
        values.put(CalendarContract.Calendars.VISIBLE, 1)
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        values.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, "MyTaskList")
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        val builder = calendarUri.buildUpon()
            .appendQueryParameter(
                CalendarContract.CALLER_IS_SYNCADAPTER,
                "true"
            )
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "MyTaskList")
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_TYPE,
                "MyTaskList"
            )
        val insertedUri = context.contentResolver.insert(builder.build(), values)
        // Gives the new calendar's row id, or -1 when the provider rejects the insert.
        return if (insertedUri == null) {
            -1
        } else {
            ContentUris.parseId(insertedUri)
        }
    }

    /**
     * 添加提醒和任务到日历中
     */
    private fun insertEvent(
        @NonNull context: Context,
        @NonNull title: String,
        @NonNull timeStamp: Long,
        description: String,
        type: LimitType,
        number: Int,
        insertCalendar: Boolean = true
    ) {

        // With no calendar to attach to, no event is written.
        val calId = getOrCreateCalendarId(context)
        if (calId < 0) {
            return
        }

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeStamp

        // start equals timeStamp, since the Calendar round trip keeps the same instant.
        val start: Long = calendar.time.time

        val values = ContentValues()
        values.put(CalendarContract.Events.TITLE, title)
        values.put(CalendarContract.Events.DESCRIPTION, description)
        values.put(CalendarContract.Events.CALENDAR_ID, calId)
        values.put(CalendarContract.Events.DTSTART, start)

        //日历里面持续事件的格式是P后面跟时间再跟S,Pxxs
        values.put(CalendarContract.Events.DURATION, "P0S")
        values.put(CalendarContract.Events.HAS_ALARM, 1)

        // addReminder never passes insertCalendar, so its calls take the true branches. EVER then
        // repeats on every day without end, and NUMBER repeats daily for number occurrences. The
        // false branches limit both to Monday to Friday. Any other LimitType gets no RRULE and
        // stays a single event.
        when (type) {
            LimitType.EVER -> {
                if (insertCalendar) {
                    values.put(
                        CalendarContract.Events.RRULE,
                        "FREQ=WEEKLY;INTERVAL=1;WKST=SU;BYDAY=MO,TU,WE,TH,FR,SA,SU"
                    )
                } else {
                    values.put(
                        CalendarContract.Events.RRULE,
                        "FREQ=WEEKLY;INTERVAL=1;WKST=SU;BYDAY=MO,TU,WE,TH,FR"
                    )
                }

            }

            LimitType.NUMBER -> {
                if (insertCalendar) {
                    values.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=$number")
                } else {
                    values.put(
                        CalendarContract.Events.RRULE,
                        "FREQ=DAILY;INTERVAL=1;WKST=SU;BYDAY=MO,TU,WE,TH,FR;COUNT=$number"
                    )
                }

            }

            else -> {}
        }
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        // If the event insert fails, the method returns without adding a reminder.
        val eventUri =
            context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) ?: return

        // 事件提醒的设定
        val eventId = ContentUris.parseId(eventUri)
        val reminderValues = ContentValues()
        reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId)
        // MINUTES 0 with METHOD_ALERT fires the alert exactly at each occurrence's start.
        reminderValues.put(CalendarContract.Reminders.MINUTES, 0)
        reminderValues.put(
            CalendarContract.Reminders.METHOD,
            CalendarContract.Reminders.METHOD_ALERT
        )
        val uri: Uri? =
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
        // A failed reminder insert leaves the event in the calendar without its alert.
        if (uri == null) {
            return
        }
    }

    /**
     * Creates the local calendar only when the query finds none, then queries again; returns -1 if
     * creation fails. Because the query has no selection, the id is that of the first calendar row
     * of any account, not necessarily the one created here.
     */
    private fun getOrCreateCalendarId(context: Context): Int {
        var calId = queryCalendarId(context)
        if (calId < 0) { // 没有日历账户时先创建一个，创建失败直接返回
            calId = if (insertTaskCalendar(context) < 0) {
                return -1
            } else {
                queryCalendarId(context)
            }
        }
        return calId
    }

    /**
     * 查询日历账户，存在就返回第一个账户id
     */
    @SuppressLint("Range")
    private fun queryCalendarId(@NonNull context: Context): Int {
        val calendars = Uri.parse("content://com.android.calendar/calendars")
        val contentResolver = context.contentResolver
        val calCursor =
            contentResolver.query(calendars, null, null, null, null) ?: return -1
        calCursor.use {
            if (it.count > 0) {
                it.moveToFirst()
                return it.getInt(it.getColumnIndex(CalendarContract.Calendars._ID))
            }
        }
        return -1
    }

    /**
     * 根据提醒的标题，删除日历中已经存在的同名事件
     */
    @SuppressLint("Range")
    fun deleteEventsByTitle(@NonNull context: Context, @NonNull title: String) {
        var eventCursor: Cursor? = null
        try {
            val contentResolver = context.contentResolver
            eventCursor = contentResolver.query(
                Uri.parse("content://com.android.calendar/events"),
                null,
                null,
                null,
                null
            )
            if (eventCursor != null && eventCursor.count > 0) {
                eventCursor.moveToFirst()
                while (!eventCursor.isAfterLast) {
                    val colTitle = eventCursor.getColumnIndex(CalendarContract.Events.TITLE)
                    if (colTitle != -1) {
                        val eventTitle = eventCursor.getString(colTitle)
                        if (title == eventTitle) {
                            val eventId =
                                eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events._ID))
                            // 删除日历中已经存在的闹钟
                            val deleteUri =
                                ContentUris.withAppendedId(
                                    CalendarContract.Events.CONTENT_URI,
                                    eventId.toLong()
                                )
                            val rows =
                                contentResolver.delete(deleteUri, null, null)
                            if (rows == -1) {
                                return
                            }
                        }
                    } else {
                        return
                    }
                    eventCursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        } finally {
            eventCursor?.close()
        }

    }
}
