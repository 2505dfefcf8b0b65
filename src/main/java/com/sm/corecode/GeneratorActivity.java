/*
 * Feeds the ringtone list from parallel arrays indexed by row position: names, pictures, transfer
 * icons and the raw resources in songPos. getView reuses rows through a HolderActivity kept in the
 * view tag. It picks each row's image from CentralActivity.isPlaying and pos, and wires the
 * transfer button to open MenuActivity and stop playback.
 */
package com.sm.corecode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class GeneratorActivity extends ArrayAdapter<String> {

	Context context;
	String[] ringNames;
	int[] pictures;
	int[] transfer;


//	Songs - position

	int[] songPos = { R.raw.position1, R.raw.position2, R.raw.position3,
			R.raw.position4, R.raw.position5, R.raw.position6, R.raw.position7, R.raw.position8, R.raw.position9,
			R.raw.position10, R.raw.position11, R.raw.position12,
			R.raw.position13, R.raw.position14, R.raw.position15, R.raw.position16, R.raw.position17, R.raw.position18,
			R.raw.position19, R.raw.position20, R.raw.position21, R.raw.position22, R.raw.position23, 
			R.raw.position24, R.raw.position25, R.raw.position26, R.raw.position27, R.raw.position28, R.raw.position29,
			R.raw.position30, R.raw.position31, R.raw.position32, R.raw.position33, R.raw.position34, R.raw.position35};
	
	
	

	/**
	 * items sets the row count, so pictures, transfer, songPos and ConfigResData.imagesPlaying
	 * must each have at least that many entries.
	 */
	GeneratorActivity(Context c, String[] items, int[] _pictures, int[] _transfer) {
		super(c, R.layout.generator, R.id.ringText, items);
		this.context = c;
		this.pictures = _pictures;
		this.transfer = _transfer;
		this.ringNames = items;
		

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		
		
		HolderActivity holder = null;
		
		// Recycled rows keep their old content, which is why every branch below sets the image
		// again.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.generator, parent, false);
			holder = new HolderActivity(convertView);
			convertView.setTag(holder);
			
			
		} else
			holder = (HolderActivity) convertView.getTag();

		// With isPlaying true and pos 3, row 3 shows ConfigResData.imagesPlaying[3] and the other
		// rows show pictures[position].
		if (CentralActivity.isPlaying==true)
		{
			if (CentralActivity.pos==position)
			{
				holder.myImage.setImageResource(ConfigResData.imagesPlaying[position]);
				
			}
			else
			{
				holder.myImage.setImageResource(pictures[position]);
				
			}
		}
		else
		{
			holder.myImage.setImageResource(pictures[position]);
		
		}
		
		holder.transfer.setImageResource(transfer[position]);
		
		holder.ringName.setText(ringNames[position]);

		
		// A fresh listener on each bind captures the current position, so a recycled row opens its
		// new ringtone.
		holder.transfer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The context must be an Activity, or the casts below throw on click.
				Intent settings = new Intent(context, MenuActivity.class);
				settings.putExtra("NAME", ringNames[position]);
				settings.putExtra("PATH", songPos[position]);
				// FILE is the row name plus ".mp3", for example "Bell" becomes "Bell.mp3".
				settings.putExtra("FILE", ringNames[position]+".mp3");
				((Activity) context).startActivity(settings);	
				((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			

				
				
				 
				    // Exceptions are ignored, as when no player exists or it is already released;
				    // isPlaying is cleared first so it ends false anyway.
				    try  { 
			            CentralActivity.isPlaying = false;
			            CentralActivity.mp.stop();
			            CentralActivity.mp.release();
			            
			            CentralActivity.isPlaying = false;
			            notifyDataSetChanged();
			            
			            
			        } catch(Exception e) { 
			            
			        } 

				
				
				
				
				
				
			}
		});

		

		return convertView;
	}
}
