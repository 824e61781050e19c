/*
 * Enemy kinds, each with a numeric id and a pool of image resources. get maps an id back to its
 * kind, and getResource picks one image at random.
 */
package com.zalterel.whispersjack3.level;

import com.zalterel.whispersjack3.Generator;
import com.zalterel.whispersjack3.R;

public enum Items {
	/**
	 * ANY is the fallback that get returns for an unknown id.
	 */
	ANY ((short)0, -1)
	,RESET((short)-1, -2)
	,FOOL((short)1, R.drawable.enemy_2
			, R.drawable.enemy_3
			, R.drawable.enemy_6
			, R.drawable.enemy_8
			, R.drawable.enemy_9
			, R.drawable.enemy_10
			)
	,NAUGHTY((short)2, 
			R.drawable.enemy_4
			, R.drawable.enemy_5
			, R.drawable.enemy_7
			, R.drawable.enemy_15
			, R.drawable.enemy_18
			)
	,DIRTY((short)3, R.drawable.enemy_13
			, R.drawable.enemy_14
			, R.drawable.enemy_16
			, R.drawable.enemy_17
			, R.drawable.enemy_20
			)
	,CRUDE ((short)4, R.drawable.enemy_1
			, R.drawable.enemy_11
			, R.drawable.enemy_12
			, R.drawable.enemy_19
			)
	;
	
	protected short id = 0;
	private Integer[] imgs = null;
	private Items(short id, Integer ... imgs){
		this.id = id;
		this.imgs = imgs;
	}
	
	/**
	 * Linear search over all kinds; an unknown id yields ANY.
	 */
	public static Items get(short id){
		for (Items item : Items.values()){
			if (id == item.id){
				return item;
			}
		}
		return ANY;
	}
	
	/**
	 * Uniform pick from this kind's images, for example one of 4 for CRUDE.
	 */
	public int getResource(){
		return imgs[Generator.getInstance().nextInt(imgs.length)];
	}

	public int getID(){
		return id;
	}
}
