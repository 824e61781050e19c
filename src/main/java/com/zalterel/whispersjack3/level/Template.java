package com.zalterel.whispersjack3.level;

public abstract class Template {
	private final static int MAX = 2;
	protected short[] [] actives = null;
	private long [] times = null;
	private int current = 0;
	private int displays = 0;
	private int[] size = new int[MAX];
	private int width = 0;
	private int offset = 0;
	
	public Template(short[] [] actives) {
		this.actives = actives;
		displays = current = 0;
		width = calcSize();
		offset = 0;
	}
	
	protected void setTimes(long[] times) {
		this.times = times;
	}
	
	/**
	 * Splits rows into up to MAX groups separated by RESET rows and returns the row width. A third
	 * RESET stops counting, so later rows are ignored.
	 */
	private int calcSize() {
		for (int i=0; i < MAX; i++) size[i] = 0;
		displays = 0;
		int rows = 0;
		for (int j=0; j<actives.length; j++) {
			if (Items.get(actives[j][0]) == Items.RESET) {
				if (displays == MAX) {
					return actives[0].length;
				} else {
					// The RESET row closes the current group; its length excludes the separator
					// row itself.
					size[displays++] = rows;
					rows = 0;
				}
			} else {
				rows++;
			}
		}
		// A trailing group with no closing RESET still counts, if there is room for it.
		if (rows > 0 && displays < MAX) {
			size[displays++] = rows;
		}
		return actives[0].length;
	}
	
	public int getSize() {
		return size[current];
	}
	
	public Items get(int j, int i) {
		return Items.get(actives[offset + j][i]);
	}
	
	public void next(){
		// Skips the current group plus its RESET separator. Example: sizes 3 and 4 move offset
		// from 0 to 4.
		offset += size[current++] + 1;
	}
	
	public int getWidth(){
		return this.width;
	}
	
	public boolean hasNext(){
		return (current < displays - 1);
	}
	
	public boolean timeOut(int i){
		// True once the offset reaches the end of times; setTimes must have been called first.
		return offset + i == times.length;
	}
	
	public long getTime(int i){
		return times[offset + i];
	}
	
}
