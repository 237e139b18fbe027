/*
 * Pairs a resolved share target with a mutable float weight that DefaultHistorySorter fills in.
 * Its ordering puts higher weights first by comparing the bit patterns of the two floats. equals
 * and hashCode look only at the weight, never at the target.
 */
package com.LorreLio.instaframe.widget;

import android.content.pm.ResolveInfo;

import java.math.BigDecimal;

public final class WeightedActivity implements Comparable
{
    public float weight;
    public final ResolveInfo resolveInfo;

    public final int compareTo(Object obj)
    {
        WeightedActivity weightedactivity = (WeightedActivity)obj;
        // For non-negative floats, bit patterns follow numeric order. Example: this at 1.0 and
        // other at 2.0 gives a positive result, so 2.0 sorts first.
        return Float.floatToIntBits(weightedactivity.weight) - Float.floatToIntBits(weight);
    }

    public WeightedActivity(ResolveInfo resolveinfo)
    {
        resolveInfo = resolveinfo;
    }

    public final int hashCode()
    {
        return 31 + Float.floatToIntBits(weight);
    }

    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
        	return true;
        }
        if (obj == null)
        {
        	return false;
        }
        if (getClass() != obj.getClass())
        {
        	return false;
        }
        WeightedActivity weightedactivity = (WeightedActivity)obj;
        if (Float.floatToIntBits(weight) != Float.floatToIntBits(weightedactivity.weight))
        {
        	return false;
        } else
        {
        	return true;
        }
    }

    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("[");
        stringbuilder.append("resolveInfo:").append(resolveInfo.toString());
        // BigDecimal prints the exact binary value, so 0.1F shows as
        // 0.100000001490116119384765625.
        stringbuilder.append("; weight:").append(new BigDecimal(weight));
        stringbuilder.append("]");
        return stringbuilder.toString();
    }
}
