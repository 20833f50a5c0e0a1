/*
 * Writes fields into an Android Parcel as records made of a 4-byte size slot, a 4-byte tag and the
 * payload, and reads them back by walking from record to record. On the write side, setOutputField
 * opens a record and closeField patches its size once the payload is written, so each
 * setOutputField first closes the record before it. mPositionLookup holds each tag's slot position
 * for that patch. On the read side, readField moves mNextRead through the records between mOffset
 * and mEnd until the tag is found or passed, and createSubParcel gives a child reader the same
 * parcel and caches.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Parcel-backed implementation that writes and reads fields tagged by id.
 */
public class VersionedParcelParcel extends VersionedParcel {

	public final Parcel mParcel;
	/**
	 * Maps a tag to the parcel position of its size slot; writing the same tag twice overwrites
	 * the earlier position.
	 */
	public final SparseIntArray mPositionLookup = new SparseIntArray();

	/**
	 * Position of the next record's size slot to read.
	 */
	public int mNextRead = 0;
	public final int mOffset;
	public final int mEnd;
	/**
	 * Tag of the open output record, or -1 while none is open, in which case closeField does
	 * nothing.
	 */
	public int mCurrentField = -1;
	public final String mPrefix;
	/**
	 * Tag of the record whose header was read last, or -1 before the first read.
	 */
	public int mFieldId = -1;

	/**
	 * Covers the parcel from its current position to its end.
	 */
	public VersionedParcelParcel(final Parcel parcel) {
		// Uses the parcel's current data position as the start and its data size as the end, with
		// an empty prefix and fresh caches.
		this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
				new ArrayMap<String, Method>(), new ArrayMap<String, Method>(),
				new ArrayMap<String, Class>());
	}

	public VersionedParcelParcel(final Parcel parcel, final int startPos,
						 final int endPos, final String prefix,
						 final ArrayMap<String, Method> readCache,
						 final ArrayMap<String, Method> writeCache,
						 final ArrayMap<String, Class> parcelizerCache) {
		super(readCache, writeCache, parcelizerCache);
		this.mParcel = parcel;
		this.mOffset = startPos;
		this.mEnd = endPos;
		// Reading begins at the first position of the covered range.
		this.mNextRead = startPos;
		this.mPrefix = prefix;
	}

	@Override
	public void setOutputField(final int tag) {
		closeField();
		mCurrentField = tag;
		// Record where this field's size slot starts, so closeField() can write the field's length
		// back into it later.
		mPositionLookup.put(tag, mParcel.dataPosition());
		mParcel.writeInt(0);  // size placeholder
		mParcel.writeInt(tag);
	}

	@Override
	public void closeField() {
		// write the size of the open field back into its placeholder
		if (mCurrentField >= 0) {
			final int start = mPositionLookup.get(mCurrentField);
			final int current = mParcel.dataPosition();
			// Jumps back to the slot and overwrites it, then returns to current so that later
			// writes append after this payload.
			mParcel.setDataPosition(start);
			// The size counts from the slot start, so it includes the 4-byte size and the 4-byte
			// tag. For example, start 100 and current 120 store 20.
			mParcel.writeInt(current - start);
			mParcel.setDataPosition(current);
		}
	}

	@Override
	public VersionedParcel createSubParcel() {
		final Parcel parcel = this.mParcel;
		final int startPos = parcel.dataPosition();
		// If nothing has been read yet (mNextRead still equals mOffset), the child reader runs to
		// mEnd; otherwise it stops at mNextRead.
		final int endPos = mNextRead == this.mOffset ? this.mEnd : mNextRead;
		// Each nesting level adds two spaces to the prefix.
		final String prefix = new StringBuilder().append(this.mPrefix)
				.append("  ").toString();
		return new VersionedParcelParcel(parcel, startPos, endPos, prefix, mReadCache,
				mWriteCache, mParcelizerCache);
	}

	@Override
	public boolean readField(int tag) {
		while (mNextRead < mEnd) {
			if (mFieldId == tag) {
				return true;
			} else if (new StringBuilder().append(mFieldId).toString().compareTo(new StringBuilder().append(tag).toString()) > 0) {
				// Tags are compared as decimal strings, not numbers. With mFieldId 9 and tag 10,
				// "9" sorts after "10", so the search stops and returns false.
				return false;
			}
			// Seeks to the record header before reading size and tag, because reading the previous
			// payload moved the parcel position.
			mParcel.setDataPosition(mNextRead);
			final int fieldSize = mParcel.readInt();
			mFieldId = mParcel.readInt();
			// fieldSize includes the 8 header bytes, so mNextRead lands on the next field's size
			// slot.
			mNextRead += fieldSize;
		}
		// Reached once mNextRead passes mEnd; the last header read may still match the tag.
		return mFieldId == tag;
	}

}
