/*
 * Shows the favourite ringtones as rows, each with a favourite checkbox, a play/pause icon pair, a
 * name and a more button, all backed by a list of Pojo items. Each row's icons follow the item's
 * ringcat flag: "1" shows play and anything else shows pause. The field pos remembers the last row
 * whose flag a tap set to "0", so the next tap can set that row back to "1"; 100 means no row is
 * held. Row taps go to the hosting activity through Clicker, unticking the box stores "0" through
 * Ringdata and drops the row, and the more button opens RingDialog once write-settings access is
 * granted.
 */
package com.daldenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class FavouritelistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<Pojo> arrayList;
    Ringdata ringdata;
    Clicker clicker;
    Activity activity;
    RingDialog ringDialog;
    /**
     * Index of the row whose ringcat was last set to "0" by a tap. The click handlers compare it
     * against 100, the value for no row.
     */
    int pos = 100;

    /**
     * The same activity serves three roles: the Clicker that receives row taps, both arguments of
     * RingDialog, and the Activity that shows the permission dialog. The assignment to clicker
     * means FavouriteActivity implements Clicker.
     */
    public FavouritelistAdapter(Context context, ArrayList<Pojo> arrayList, FavouriteActivity favouriteActivity) {
        this.context = context;
        this.arrayList = arrayList;
        ringdata = new Ringdata(context);
        this.clicker = favouriteActivity;
        ringDialog=new RingDialog(favouriteActivity,favouriteActivity);
        activity=favouriteActivity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the shared ringitem layout without attaching it, leaving that to the
        // RecyclerView. MyViewHolder then switches the row to its checkbox form.
        View rowItem = LayoutInflater.from(context).inflate(R.layout.ringitem, parent, false);
        return new MyViewHolder(rowItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Holders are kept out of the recycle pool, so the listeners bound below, which capture
        // position and myViewHolder, stay tied to one row view.
        holder.setIsRecyclable(false);
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        // A ringfav of "1" ticks the box and any other value clears it. The state is set before
        // this bind attaches its listener.
        if (arrayList.get(position).ringfav.equals("1")) {
            myViewHolder.checkBox.setChecked(true);
        } else {
            myViewHolder.checkBox.setChecked(false);
        }
        // The click handlers below change ringcat and then notify the adapter, so this branch is
        // what finally redraws the icons.
        if (arrayList.get(position).getRingcat().equals("1")) {
            myViewHolder.imgplay.setVisibility(View.VISIBLE);
            myViewHolder.imgpause.setVisibility(View.GONE);
        } else {
            myViewHolder.imgpause.setVisibility(View.VISIBLE);
            myViewHolder.imgplay.setVisibility(View.GONE);
        }

        myViewHolder.textView.setText(arrayList.get(position).ringnm);
        myViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Any change of the box, ticked or not, stores "0" as the favourite value for this
                // ring name and removes the row. If the removed row is the one held in pos, pos
                // returns to 100 so later taps do not touch that index; if it lies above that row,
                // pos moves down by one so it still names the same row.
                ringdata.addfavourite(arrayList.get(position).ringnm, "0");
                if (pos==position)
                {
                    pos=100;
                } else if (pos != 100 && pos > position) {
                    pos--;
                }
                arrayList.remove(position);
                // A full refresh is used because removal shifts every later index, and the
                // positions captured by other rows' listeners are renewed only by rebinding.
                notifyDataSetChanged();
            }
        });

        myViewHolder.imgmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the main screen's player exists, a playing tune is paused and this row shows
                // pause; otherwise the row shows play. The rebind triggered below overwrites these
                // icons from ringcat.
                if (MainActivity.mediaPlayer != null) {
                    if (MainActivity.mediaPlayer.isPlaying()) {

                        myViewHolder.imgplay.setVisibility(View.GONE);
                        myViewHolder.imgpause.setVisibility(View.VISIBLE);
                        MainActivity.mediaPlayer.pause();
                    } else {
                        myViewHolder.imgplay.setVisibility(View.VISIBLE);
                        myViewHolder.imgpause.setVisibility(View.GONE);
                    }
                }


                // Example: pos is 2 and more is tapped on row 5, whose ringcat is "1". Row 2 is
                // set back to "1", pos becomes 5, and row 5 gets "0". The inner test for "0"
                // always passes here, because the outer test already requires "1".
                if (arrayList.get(position).getRingcat().equals("1")) {
                    if (pos != 100 && !arrayList.get(position).getRingcat().equals("0")) {
                        arrayList.get(pos).setRingcat("1");
                        pos = position;
                    } else {
                        pos = position;
                    }
                    arrayList.get(position).setRingcat("0");
                }

                // Whatever the block above did, this row ends with ringcat "1", so the rebind
                // shows its play icon.
                arrayList.get(position).setRingcat("1");
                notifyDataSetChanged();
                // From API 23, setting ringtones needs write-settings access granted by the user,
                // so the settings prompt is shown instead. RingDialog receives the row's database
                // id, the 1-based index of its tune in the full list, as the row tap does.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
                    showPermissionDialog(activity);

                } else {
                    ringDialog.rdialogshow(arrayList.get(position).ringpath,Integer.parseInt(arrayList.get(position).id));
                }
            }
        });

        myViewHolder.layoutitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id string is parsed to an int and passed with the path to the activity. The
                // completion listener is then set on FavouriteActivity.mediaPlayerfav directly, so
                // this handler relies on that player existing once onclick returns.
                clicker.onclick(arrayList.get(position).ringpath, Integer.parseInt(arrayList.get(position).id));
                FavouriteActivity.mediaPlayerfav.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // When the tune ends, this row shows play and the row held in pos gets
                        // ringcat "1" again; only that row is notified, as the rows above this one
                        // may have been unticked since. With pos at 100 no row is held, and no row
                        // is touched.
                        if (pos == 100) return;
                        myViewHolder.imgplay.setVisibility(View.VISIBLE);
                        myViewHolder.imgpause.setVisibility(View.GONE);
                        arrayList.get(pos).setRingcat("1");
                        notifyItemChanged(pos);
                    }
                });

                if (FavouriteActivity.mediaPlayerfav != null) {
                    if (FavouriteActivity.mediaPlayerfav.isPlaying()) {
                        myViewHolder.imgplay.setVisibility(View.GONE);
                        myViewHolder.imgpause.setVisibility(View.VISIBLE);
                    } else {
                        myViewHolder.imgplay.setVisibility(View.VISIBLE);
                        myViewHolder.imgpause.setVisibility(View.GONE);
                    }
                }

                // The same switch of pos as for the more button, except the previous row is
                // redrawn at once and the tapped row stays at "0", so it shows pause on its next
                // bind.
                if (arrayList.get(position).getRingcat().equals("1")) {
                    if (pos != 100 && !arrayList.get(position).getRingcat().equals("0")) {
                        arrayList.get(pos).setRingcat("1");
                        notifyDataSetChanged();
                        pos = position;
                    } else {
                        pos = position;
                    }
                    arrayList.get(position).setRingcat("0");
                }

            }
        });
    }


    /**
     * Clears the current list object before adopting the new one, so any other code holding the
     * old list sees it emptied. The new list is used by reference.
     */
    public void notidydata(ArrayList<Pojo> arrayList1) {
        this.arrayList.clear();
        arrayList = arrayList1;
        notifyDataSetChanged();
    }


    /**
     * Static, so it needs only a Context. The dialog cannot be cancelled by back or outside
     * touches, and OK opens this app's write-settings screen in a new task before closing.
     */
    private static void showPermissionDialog(final Context context) {


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Please give the permission to change Ringtone. "
                +"\n"
                + " Thanks ").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                final Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Caches the row's views once per holder. ivfav is hidden and the checkbox shown, so on this
     * list the favourite state is shown and changed through the checkbox.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgplay,imgpause,ivfav;
        RelativeLayout layoutitem;
        TextView textView;
        CheckBox checkBox;
        ImageView imgmore;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgplay = itemView.findViewById(R.id.Rplay);
            imgpause = itemView.findViewById(R.id.Rpause);
            layoutitem = itemView.findViewById(R.id.Rly);
            textView = itemView.findViewById(R.id.Rnm);
            checkBox = itemView.findViewById(R.id.Rfav);
            ivfav = itemView.findViewById(R.id.Rfav1);
            imgmore = itemView.findViewById(R.id.rmore);
            ivfav.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        }

    }
}
