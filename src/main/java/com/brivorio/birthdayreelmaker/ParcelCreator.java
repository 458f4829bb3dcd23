/*
 * A single Parcelable.Creator that serves many types, chosen by the type code fixed in the
 * constructor. createFromParcel reads fields in a fixed order for each type, and that order must
 * match the order in which the data was written, or every later field is misread. newArray returns
 * a typed array for the same code. Codes 2, 9, 10, 11 and any value not listed fall to the default
 * branch in both methods.
 */
package com.brivorio.birthdayreelmaker;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Type code that picks both the object built from a parcel and the array type; because it is
     * final, one instance serves one type.
     */
    public final int type;

    @Override
    public Object createFromParcel(Parcel in) {
        switch (type) {
            case 0:
                return new ParcelableState(in);
            case 1:
                // The enabled byte is read only after the FlagState constructor has been given the
                // parcel; any nonzero byte means true.
                FlagState state = new FlagState(in);
                state.enabled = in.readByte() != 0;
                return state;
            case 3:
                return new ParcelItem(in);
            case 4:
                // Fields that can be null travel as serializable objects cast to Integer, Boolean
                // or Locale, while alpha, the counts, the number sizes and the description
                // resource are plain ints; the sequence of reads below fixes the layout.
                BadgeSavedState obj = new BadgeSavedState(0);
                obj.maxCharacters = 255;
                obj.number = -2;
                obj.numberWidth = -2;
                obj.numberHeight = -2;
                obj.visible = Boolean.TRUE;
                obj.alpha = in.readInt();
                obj.backgroundColor = (Integer) in.readSerializable();
                obj.badgeTextColor = (Integer) in.readSerializable();
                obj.borderColor = (Integer) in.readSerializable();
                obj.foregroundColor = (Integer) in.readSerializable();
                obj.shadowColor = (Integer) in.readSerializable();
                obj.horizontalOffset = (Integer) in.readSerializable();
                obj.verticalOffset = (Integer) in.readSerializable();
                obj.maxCharacters = in.readInt();
                obj.text = in.readString();
                obj.number = in.readInt();
                obj.numberWidth = in.readInt();
                obj.numberHeight = in.readInt();
                obj.contentDescriptionText = in.readString();
                obj.contentDescriptionQuantity = in.readString();
                obj.contentDescriptionRes = in.readInt();
                obj.paddingStart = (Integer) in.readSerializable();
                obj.paddingEnd = (Integer) in.readSerializable();
                obj.paddingTop = (Integer) in.readSerializable();
                obj.paddingBottom = (Integer) in.readSerializable();
                obj.horizontalInset = (Integer) in.readSerializable();
                obj.verticalInset = (Integer) in.readSerializable();
                obj.badgeWidth = (Integer) in.readSerializable();
                obj.badgeHeight = (Integer) in.readSerializable();
                obj.badgeRadius = (Integer) in.readSerializable();
                obj.badgeCornerRadius = (Integer) in.readSerializable();
                obj.visible = (Boolean) in.readSerializable();
                obj.locale = (Locale) in.readSerializable();
                obj.autoVisible = (Boolean) in.readSerializable();
                return obj;
            case 5:
                // The three sizes and the timestamp are read in that order, but the constructor
                // takes the timestamp third and the last size fourth, followed by the trailing
                // int.
                ParcelableSize v = (ParcelableSize) in.readParcelable(ParcelableSize.class.getClassLoader());
                ParcelableSize v2 = (ParcelableSize) in.readParcelable(ParcelableSize.class.getClassLoader());
                ParcelableSize v3 = (ParcelableSize) in.readParcelable(ParcelableSize.class.getClassLoader());
                TimestampValue ts = (TimestampValue) in.readParcelable(TimestampValue.class.getClassLoader());
                int f = in.readInt();
                return new MediaItemBundle(v, v2, ts, v3, f);
            case 6:
                return new TimestampValue(in.readLong());
            case 7:
                NamedList tg = new NamedList();
                tg.name = in.readString();
                // Layout: a name, a presence byte and an int length, then, only when the byte is
                // 1, the element class as a serializable and the list read with that class's
                // loader. The length only sets the initial capacity, and any other byte leaves
                // items null.
                int hasElements = in.readByte();
                int ln = in.readInt();
                if (hasElements == 1) {
                    tg.items = new ArrayList(ln);
                    Class cls = (Class) in.readSerializable();
                    in.readList(tg.items, cls.getClassLoader());
                } else {
                    tg.items = null;
                }
                return tg;
            case 8:
                NamedValue namedValue = new NamedValue();
                namedValue.name = in.readString();
                namedValue.value = in.readInt();
                return namedValue;
            case 12:
                // Java evaluates arguments left to right, so the reads run sender, intent, then
                // two ints; a null sender makes requireNonNull throw NullPointerException.
                return new IntentSenderRequest((IntentSender) Objects.requireNonNull(in.readParcelable(IntentSender.class.getClassLoader())), (Intent) in.readParcelable(Intent.class.getClassLoader()), in.readInt(), in.readInt());
            case 13: {
                PairFlag holder = new PairFlag();
                holder.first = in.readInt();
                holder.second = in.readInt();
                holder.flag = in.readInt() == 1;
                return holder;
            }
            case 14: {
                IntHolder holder = new IntHolder(in);
                // readValue can return null, and the Integer field keeps it.
                holder.value = (Integer) in.readValue(IntHolder.class.getClassLoader());
                return holder;
            }
            case 15:
                return ParcelableSize.create(in.readInt(), in.readInt());
            case 16: {
                IntState holder = new IntState(in);
                holder.value = in.readInt();
                return holder;
            }
            case 17:
                // Delegates to the versioned-parcelable creator from androidx.
                return ParcelImpl.CREATOR.createFromParcel(in);
            case 18: {
                TextHolder holder = new TextHolder();
                // Only text is read from the parcel; label is not part of the parcel data.
                holder.label = "";
                holder.text = in.readString();
                return holder;
            }
            case 19: {
                IntArrayState holder = new IntArrayState();
                holder.first = in.readInt();
                holder.second = in.readInt();
                holder.flag = in.readInt() == 1;
                // The array is read only when the length is positive; for zero or a negative
                // length, values is not assigned here and no ints are consumed.
                int len = in.readInt();
                if (len > 0) {
                    holder.values = new int[len];
                    in.readIntArray(holder.values);
                }
                return holder;
            }
            case 20: {
                IntArrayListState holder = new IntArrayListState();
                holder.start = in.readInt();
                holder.end = in.readInt();
                // Each array comes after its length and is read only when that length is positive;
                // the three flags follow as ints where 1 means true, then an ArrayList loaded with
                // IntArrayState's class loader.
                holder.firstLength = in.readInt();
                if (holder.firstLength > 0) {
                    holder.first = new int[holder.firstLength];
                    in.readIntArray(holder.first);
                }
                holder.secondLength = in.readInt();
                if (holder.secondLength > 0) {
                    holder.second = new int[holder.secondLength];
                    in.readIntArray(holder.second);
                }
                holder.flagA = in.readInt() == 1;
                holder.flagB = in.readInt() == 1;
                holder.flagC = in.readInt() == 1;
                holder.list = in.readArrayList(IntArrayState.class.getClassLoader());
                return holder;
            }
            default:
                // Default layout: a PendingIntent loaded with ParcelTarget's class loader, then an
                // int flag where any nonzero value means true.
                PendingIntent v4 = (PendingIntent) in.readParcelable(ParcelTarget.class.getClassLoader());
                return new PendingIntentWrapper(v4, in.readInt() != 0);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new ParcelableState[size];
            case 1:
                return new FlagState[size];
            case 3:
                return new ParcelItem[size];
            case 4:
                return new BadgeSavedState[size];
            case 5:
                return new MediaItemBundle[size];
            case 6:
                return new TimestampValue[size];
            case 7:
                return new NamedList[size];
            case 8:
                return new NamedValue[size];
            case 12:
                return new IntentSenderRequest[size];
            case 13:
                return new PairFlag[size];
            case 14:
                return new IntHolder[size];
            case 15:
                return new ParcelableSize[size];
            case 16:
                return new IntState[size];
            case 17:
                return new ParcelImpl[size];
            case 18:
                return new TextHolder[size];
            case 19:
                return new IntArrayState[size];
            case 20:
                return new IntArrayListState[size];
            default:
                return new ParcelTarget[size];
        }
    }

    public ParcelCreator(int i) {
        this.type = i;
    }
}
