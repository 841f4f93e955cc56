/*
 * Rebuilds a zzag from a parcel in the safe-parcel format. The object header gives the position
 * where the object ends, and fields are read by id until that point. The object is then built from
 * the values found.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.TotpMultiFactorInfo;
import com.google.firebase.auth.internal.zzag;
import com.google.firebase.auth.internal.zzx;

import java.util.ArrayList;

public final class UserInfoCreator implements Parcelable.Creator {
	@Override // android.os.Parcelable.Creator
	public final Object createFromParcel(Parcel parcel) {
		int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
		String str = null;
		String str2 = null;
		ArrayList arrayList = null;
		ArrayList arrayList2 = null;
		zzx com_google_firebase_auth_internal_zzx = null;
		// Ids 1 and 2 are strings, 3 and 4 are typed lists of phone and TOTP factor info, and 5 is
		// a nested zzx. Absent fields stay null and unknown ids are skipped.
		while (parcel.dataPosition() < validateObjectHeader) {
			int readHeader = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(readHeader)) {
				case 1:
					str = SafeParcelReader.createString(parcel, readHeader);
					break;
				case 2:
					str2 = SafeParcelReader.createString(parcel, readHeader);
					break;
				case 3:
					arrayList = SafeParcelReader.createTypedList(parcel, readHeader, PhoneMultiFactorInfo.CREATOR);
					break;
				case 4:
					arrayList2 = SafeParcelReader.createTypedList(parcel, readHeader, TotpMultiFactorInfo.CREATOR);
					break;
				case 5:
					com_google_firebase_auth_internal_zzx = SafeParcelReader.createParcelable(parcel, readHeader, zzx.CREATOR);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, readHeader);
					break;
			}
		}
		// Throws unless reading stopped exactly at the end position from the header.
		SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
		return new zzag(str, str2, arrayList, arrayList2, com_google_firebase_auth_internal_zzx);
	}

	@Override // android.os.Parcelable.Creator
	public final Object[] newArray(int i) {
		return new zzag[i];
	}
}
