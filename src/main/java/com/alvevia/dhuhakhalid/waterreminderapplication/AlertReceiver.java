package com.alvevia.dhuhakhalid.waterreminderapplication;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

/**
 * Posts the drink reminder each time the scheduled broadcast arrives; every delivery shows the
 * same text and icon.
 */
public class AlertReceiver  extends BroadcastReceiver {

    //onReceive define App Notification
    @Override
    public void onReceive(Context context, Intent intent) {

        //for intent when Notification is Clicked go to User Home
        Intent userhome = new Intent(context,UserHome.class);
        // Request code 0 with no flags, so repeated alerts share one pending intent that opens
        // UserHome.
        PendingIntent opennotification = PendingIntent.getActivity(context,
                                        0,userhome,0);
        //NotificationCompat.Builder to BuilderClass for building
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                     /* Notification small icon    */
                     .setSmallIcon(R.drawable.wd2)
                     /* Notification Titile    */
                     .setContentTitle("تذكير بشرب الماء ")
                    /* Notification discrption    */
                    .setContentText("مرحباً، مارأيكَ بشرب القليل من الماء")
                    /* Notification Picture    */
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.wd2));

        //to take Action based on Intent.
          builder.setContentIntent(opennotification);
        //Setting Defult Parameter for Notification
         builder.setDefaults(Notification.DEFAULT_SOUND);

        //AUTOCANCEL Notification
           builder.setAutoCancel(true);

        // for using NotificationManager
        NotificationManager mm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling id 1 before posting it again keeps at most one reminder in the tray, replaced
        // on every alert.
        mm.cancel(1);
        mm.notify(1,builder.build());
    }
}
