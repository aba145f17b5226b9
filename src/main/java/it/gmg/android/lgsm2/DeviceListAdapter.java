/*
 * Adapter that draws each DeviceInfo as a row with a TV icon, the device name and its IP, and
 * reuses a recycled row view when Android passes one in.
 */
package it.gmg.android.lgsm2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class DeviceListAdapter extends ArrayAdapter<DeviceInfo>
{
	private final Context context; 
    /**
     * Same list handed to the superclass, read directly by position in getView.
     */
    private final ArrayList<DeviceInfo> devices; 
    public DeviceListAdapter(Context context, int textViewResourceId,
        ArrayList<DeviceInfo> objects) 
    {
    	super(context,textViewResourceId,objects);
    	this.context=context; 
        this.devices=objects; 
	}       
	    
	public View getView(int position, View view, ViewGroup parent) 
	{ 
		View rowView=view; 
		// device_item is inflated only when there is no recycled view to reuse.
		if(rowView==null) 
		{ 
    		LayoutInflater inflater = (LayoutInflater) 
    		context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		rowView= inflater.inflate(R.layout.device_item, null); 
		} 
		DeviceInfo device = devices.get(position); 
		// A null entry leaves the row showing whatever a reused view already held.
		if(device!=null) 
		{
			ImageView tvIcon= rowView.findViewById(R.id.imageDevice);
            Drawable drawable=context.getResources().getDrawable(R.drawable.tvitem);
            tvIcon.setImageDrawable(drawable);
            ((TextView) rowView.findViewById(R.id.dName)).setText(device.name);
			((TextView) rowView.findViewById(R.id.dIP)).setText(device.ip);
			
		} 
		return(rowView); 
	} 
}
