/*
 * Holds a pool member's join time, name and active flag, plus an age band worked out once, at
 * construction, from the time elapsed on a NetworkClock. Parcelling stores the band and not the
 * clock, so a restored member keeps its earlier band.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.models.entities;

import android.os.Parcel;
import android.os.Parcelable;

import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.NetworkClock;

public class PoolMember implements Parcelable {
    public long joinedAt;
    public String name;
    public boolean active;
    private int ageBand;
    /**
     * Field initializers run before the constructor body, so computeAgeBand can already use this
     * clock.
     */
    private NetworkClock clock = new NetworkClock();

    public int getAgeBand() {
        return ageBand;
    }

    /**
     * Replaces the computed band; nothing here checks that the value stays between 1 and 3.
     */
    public void setAgeBand(int ageBand) {
        this.ageBand = ageBand;
    }

    public PoolMember(long joinedAt, String name, boolean active) {
        this.joinedAt = joinedAt;
        this.name = name;
        this.active = active;
        this.ageBand = computeAgeBand(joinedAt);
    }

    /**
     * Exactly two days elapsed gives 1, because the first test wins. A joinedAt later than the
     * clock also gives 1, since the difference is negative. Example: three days elapsed gives 2,
     * and six days gives 3.
     */
    private int computeAgeBand(long joinedAt) {
        long time = clock.currentTimeMillis();

        return
                (time - joinedAt) <= 172800000L ? 1 : // up to 2 days
                (time - joinedAt) <= 432000000L && (time - joinedAt) >= 172800000L ? 2 : // 2 to 5 days
                        3; // more than 5 days
    }

    /**
     * Read order matches writeToParcel: joinedAt, name, ageBand, active. ageBand is restored as written,
     * not recomputed, so it reflects the time it was parcelled.
     */
    protected PoolMember(Parcel in) {
        joinedAt = in.readLong();
        name = in.readString();
        ageBand = in.readInt();
        active = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Mirrors the read order of the Parcel constructor; active is sent as one byte.
        parcel.writeLong(joinedAt);
        parcel.writeString(name);
        parcel.writeInt(ageBand);
        parcel.writeByte((byte) (active ? 1 : 0));
    }

    public static final Creator<PoolMember> CREATOR = new Creator<PoolMember>() {
        @Override
        public PoolMember createFromParcel(Parcel parcel) {
            return new PoolMember(parcel);
        }

        @Override
        public PoolMember[] newArray(int i) {
            return new PoolMember[i];
        }
    };
}
