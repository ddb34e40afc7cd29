/*
 * Adds bulk int, array and string reads and writes to a Buffer reached through get, set and size.
 * Each bulk method first shrinks count to fit both the buffer and the other array. Strings are
 * stored one byte value per int, either as UTF-8 of up to three bytes per char or as ASCII.
 */
package com.zalnolia.game;

class DataBuffer extends Buffer
{
	/**
	 * Returns this for chaining. A false result from tryAllocate goes to Constants.error.
	 */
	public final DataBuffer allocate(int length,boolean gcBuffer){
		if(!tryAllocate(length,gcBuffer)){
			Constants.error("Allocate DataBuffer failed");
		}
		return this;
	}

	public final DataBuffer getSelf(){
		return this;
	}

	public final void copyTo(int srcOffset,DataBuffer destBuffer,int destOffset,int count){
		// Example: size 10, srcOffset 8 and count 5 copy only 2 ints.
		if(srcOffset+count>this.size()){
			count=this.size()-srcOffset;
		}
		if(destOffset+count>destBuffer.size()){
			count=destBuffer.size()-destOffset;
		}
		// Copying forward when the destination starts at or before the source, and backward
		// otherwise, keeps an overlapping copy within one buffer correct.
		if(destOffset<=srcOffset){
			for(int i=0;i<count;++i){
				destBuffer.set(destOffset++,this.get(srcOffset++));
			}
		}else{
			srcOffset+=count;
			destOffset+=count;
			for(int i=count-1;i>=0;--i){
				destBuffer.set(--destOffset,this.get(--srcOffset));
			}
		}
	}

	public final void readInts(int srcOffset,int[] dstData,int dstOffset,int count){
		if(srcOffset+count>this.size()){
			count=this.size()-srcOffset;
		}
		if(dstOffset+count>Constants.length(dstData)){
			count=Constants.length(dstData)-dstOffset;
		}
		for(int i=0;i<count;++i){
			dstData[dstOffset++]=this.get(srcOffset++);
		}
	}

	public final int[] readIntArray(int offset,int count){
		if(offset+count>this.size()){
			count=this.size()-offset;
		}
		final int[] buffer=new int[count];
		readInts(offset,buffer,0,count);
		return buffer;
	}

	public final String readString(int offset,int count,String encoding){
		if(encoding.compareTo("utf8")==0){
			final int[] data=readIntArray(offset,count);
			final int length=Constants.length(data);
			final int[] chars=new int[length];
			int charCount=0;
			int i=0;
			boolean invalid=false;
			while(i<length){
				// Only the low 8 bits of each stored int are decoded.
				int code=data[i]&0xff;
				i+=1;
				if((code&0x80)!=0){
					// Example: 0xC3 0xA9 decodes to (0x03 << 6) | 0x29 = 0xE9.
					if((code&0xe0)==0xc0){
						if(i>=length||(data[i]&0xc0)!=0x80){
							invalid=true;
							break;
						}
						code=(code&0x1f)<<6|(data[i]&0x3f);
						i+=1;
					}else{
						// Any other lead byte, such as a four-byte lead or a stray continuation
						// byte, marks the input invalid.
						if((code&0xf0)!=0xe0){
							invalid=true;
							break;
						}
						if(i+1>=length||(data[i]&0xc0)!=0x80||(data[i+1]&0xc0)!=0x80){
							invalid=true;
							break;
						}
						code=(code&0xf)<<12|((data[i]&0x3f)<<6)|(data[i+1]&0x3f);
						i+=2;
					}
				}
				// chars has one slot per byte, which is enough because every char takes at least
				// one byte.
				chars[charCount]=code;
				charCount+=1;
			}
			// Malformed input is returned as the raw byte values
			return invalid?Constants.intsToString(data):Constants.intsToString(charCount<length?Constants.copyRange(chars,0,charCount):chars);
		}else if(encoding.compareTo("ascii")==0){
			final int[] buffer=readIntArray(offset,count);
			for(int i=0;i<Constants.length(buffer);++i){
				// Values from 128 to 255 are kept rather than rejected.
				buffer[i]&=0xff;
			}
			return Constants.intsToString(buffer);
		}else{
			// The empty string is returned only if Constants.error returns.
			Constants.error("Invalid string encoding:"+encoding);
		}
		return "";
	}

	public final String readStringToEnd(int offset,String encoding){
		return readString(offset,size()-offset,encoding);
	}

	public final void writeInts(int offset,int[] srcData,int srcOffset,int count){
		if(offset+count>this.size()){
			count=this.size()-offset;
		}
		if(srcOffset+count>Constants.length(srcData)){
			count=Constants.length(srcData)-srcOffset;
		}
		for(int i=0;i<count;++i){
			set(offset++,srcData[srcOffset++]);
		}
	}

	public final int writeString(int offset,String str,String encoding){
		if(encoding.compareTo("utf8")==0){
			final int[] data=Constants.stringToInts(str);
			// Three ints per char is the most this encoder writes for one char.
			final int[] buffer=new int[Constants.length(data)*3];
			int length=0;
			for(int i=0;i<Constants.length(data);i+=1){
				// Only the low 16 bits are encoded; e.g. 0x20AC becomes 0xE2 0x82 0xAC.
				final int ch=data[i]&0xffff;
				if(ch<128){
					buffer[length+0]=ch;
					length+=1;
				}else if(ch<2048){
					buffer[length+0]=0xc0|ch>>6;
					buffer[length+1]=0x80|ch&0x3f;
					length+=2;
				}else{
					buffer[length+0]=0xe0|ch>>12;
					buffer[length+1]=0x80|ch>>6&0x3f;
					buffer[length+2]=0x80|ch&0x3f;
					length+=3;
				}
			}
			writeInts(offset,buffer,0,length);
			// This is the full encoded length, even when writeInts stored fewer because the buffer
			// was short.
			return length;
		}else if(encoding.compareTo("ascii")==0){
			final int[] chars=Constants.stringToInts(str);
			// ASCII writes each char value without masking it to 8 bits.
			writeInts(offset,chars,0,str.length());
			return str.length();
		}else{
			Constants.error("Invalid string encoding:"+encoding);
		}
		return 0;
	}
}
