/*
 * Robolectric tests of booking a call-back appointment and managing booked ones. setUp signs in
 * and empties the server's appointments array, so counts and indexes start from zero. form opens
 * the booking screen after consent, a located city and a granted permission. submit fills the form
 * in and returns the intent for AppointmentSucceedActivity. The tests then check the record the
 * server stored and cancel appointments through the success screen or the list, where a cancelled
 * one ends with status 4.
 */
package com.meizu.mcare.ui.service;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meizu.mcare.Screens;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.databinding.ActivityAppointmentBinding;
import com.meizu.mcare.databinding.RecyclerviewBinding;
import com.meizu.mcare.ui.service.appointment.AppointmentManagerActivity;
import com.meizu.mcare.ui.service.appointment.AppointmentSucceedActivity;
import com.meizu.mcare.ui.service.appointment.list.AppointmentManagerListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    private JsonArray appointments;

    @Before
    public void setUp() {
        StandIns.signIn();
        appointments = StandIns.server().data().getAsJsonArray("appointments");
        // Emptied in place, one element at a time from the front, because the array object itself
        // is the one the server reads and the tests keep.
        while (appointments.size() > 0) {
            appointments.remove(0);
        }
    }

    /** The booking form for the located city, its time slots and question types shown. */
    private static ActivityAppointmentBinding form() {
        StandIns.agreeToPolicies();
        StandIns.locateDevice(22.27, 113.57, "广东省", "珠海市");
        AppointmentManagerActivity form = Robolectric.buildActivity(AppointmentManagerActivity.class).setup().get();
        // The screen asks for a permission once built, and it is granted before the form loads.
        StandIns.waitFor(() -> shadowOf(form).getLastRequestedPermission() != null);
        StandIns.answerPermissionRequest(form, true);
        ActivityAppointmentBinding binding = (ActivityAppointmentBinding) form.getDataBinding();
        // The form is ready once four question-type chips exist and a minute slot has been filled
        // in.
        StandIns.waitFor(() -> binding.wlyQuestionType.getChildCount() == 4 && binding.tvMinute.getText().length() > 0);
        return binding;
    }

    /** Fills in the form as a user does, submits it, and waits for the booked screen. */
    private static Intent submit(ActivityAppointmentBinding binding) {
        binding.etName.setText("张三");
        binding.etPhone.setText("13812345678");
        binding.etDesc.setText("手机无法开机");
        ((ViewGroup) binding.wlyQuestionType.getChildAt(1)).getChildAt(0).performClick();
        binding.tvSubmit.performClick();
        return StandIns.nextScreen(AppointmentSucceedActivity.class);
    }

    @Test
    public void aCallBackIsBookedForTheLocatedCityAndTheBookedOneCanBeCancelled() {
        Intent booked = submit(form());
        assertEquals(1, appointments.size());
        JsonObject appointment = appointments.get(0).getAsJsonObject();
        assertEquals(appointment.get("no").getAsString(), booked.getStringExtra("no"));
        assertEquals("硬件故障", appointment.get("question_type").getAsString());
        // The stored city id is that of the located 珠海市.
        assertEquals("440400", appointment.get("_city_id").getAsString());
        // With no time picked, the form books the next day at 09:00.
        assertEquals(LocalDate.now().plusDays(1) + " 09:00:00", appointment.get("appoint_time").getAsString());

        AppointmentSucceedActivity done = Robolectric.buildActivity(AppointmentSucceedActivity.class, booked).setup().get();
        TextView time = done.findViewById(com.meizu.mcare.R.id.tv_time);
        assertEquals(booked.getStringExtra("time"), time.getText().toString());
        done.findViewById(com.meizu.mcare.R.id.tv_cancel_reservation).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.waitFor(done::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, appointment.get("status").getAsInt());
    }

    @Test
    public void anotherHourPickedWithoutAMinuteBooksThatHoursFirstSlot() {
        ActivityAppointmentBinding binding = form();
        binding.tvHour.performClick();
        // Picking 10 点 resets the minute to 00 分, so the booking becomes the next day at 10:00.
        Screens.choose("10 点");
        assertEquals("00 分", binding.tvMinute.getText().toString());
        submit(binding);
        assertEquals(LocalDate.now().plusDays(1) + " 10:00:00", appointments.get(0).getAsJsonObject().get("appoint_time").getAsString());
    }

    @Test
    public void theUsersAppointmentsAreListedAndAPendingOneCanBeCancelled() {
        // Added as AP1 then AP2, but AP2 with status 1 (未回电) is shown in row 0 and AP1 with status
        // 2 (已回电) in row 1.
        appointments.add(appointment("AP1", 2, "2030-01-02 10:30:00"));
        appointments.add(appointment("AP2", 1, "2030-01-03 09:00:00"));
        AppointmentManagerListActivity records = Robolectric.buildActivity(AppointmentManagerListActivity.class).setup().get();
        RecyclerviewBinding binding = (RecyclerviewBinding) records.getDataBinding();
        StandIns.waitFor(() -> binding.recyclerView.getAdapter() != null && binding.recyclerView.getChildCount() == 2);
        assertEquals("未回电", status(binding, 0).getText().toString());
        // The stored "2030-01-03 09:00:00" is shown in 年月日 form, without seconds.
        assertEquals("2030年01月03日 09:00", ((TextView) binding.recyclerView.getChildAt(0).findViewById(com.meizu.mcare.R.id.tv_time)).getText().toString());
        assertEquals("已回电", status(binding, 1).getText().toString());

        binding.recyclerView.getChildAt(0).findViewById(com.meizu.mcare.R.id.bt_cancel).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.waitFor(() -> "已撤销".contentEquals(status(binding, 0).getText()));
        // The cancelled AP2 sits at array index 1 even though it is row 0 on screen.
        assertEquals(4, appointments.get(1).getAsJsonObject().get("status").getAsInt());
    }

    private static TextView status(RecyclerviewBinding binding, int row) {
        // A measure and layout pass makes the rows reflect data changes before a child's status is
        // read.
        binding.recyclerView.measure(0, 0);
        binding.recyclerView.layout(0, 0, 1080, 1920);
        return binding.recyclerView.getChildAt(row).findViewById(com.meizu.mcare.R.id.tv_wait_tell);
    }

    private static JsonObject appointment(String no, int status, String time) {
        // Only the fields the list reads are set, along with the uid the record belongs to.
        JsonObject appointment = new JsonObject();
        appointment.addProperty("_uid", 10001);
        appointment.addProperty("no", no);
        appointment.addProperty("name", "张三");
        appointment.addProperty("mobile", "13812345678");
        appointment.addProperty("question", "手机无法开机");
        appointment.addProperty("question_type", "硬件故障");
        appointment.addProperty("appoint_time", time);
        appointment.addProperty("status", status);
        return appointment;
    }
}
