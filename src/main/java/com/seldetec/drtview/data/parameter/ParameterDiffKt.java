/*
 * Compares parsed .params file entries with the parameters currently read from the flight
 * controller. It builds one result that keeps only the entries that differ, together with the
 * total and unchanged counts, a flag for entries from another vehicle, and the file header.
 */
package com.seldetec.drtview.data.parameter;

import com.seldetec.drtview.mavlink.MavParamType;
import com.seldetec.drtview.mavlink.MavParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 로컬 .params 파일 항목과 현재 FC 값을 대조해 [ParameterDiffResult]를 만든다.
 * 대상 컴포넌트가 아닌 항목은 현재 값 없이 차이로 올리고, 값이 같은 항목은 변경 없음으로 센다.
 */
public final class ParameterDiffKt {
    
    public static final com.seldetec.drtview.data.parameter.ParameterDiffResult buildParameterDiff(
            java.util.List<com.seldetec.drtview.data.parameter.ParamFileEntry> entries,
            java.util.Map<java.lang.String, com.seldetec.drtview.mavlink.MavParameter> currentParams, int vehicleId,
            int targetComponentId, com.seldetec.drtview.data.parameter.ParamFileHeader header) {
        List<ParameterDiffItem> items = new ArrayList<>();
        int unchangedCount = 0;
        boolean otherVehicle = false;
        for (ParamFileEntry entry : entries) {
            // A differing vehicle id only sets the flag: the entry is still compared and can still
            // count as unchanged.
            if (entry.getVehicleId() != vehicleId) {
                otherVehicle = true;
            }
            MavParameter current;
            // Current values are looked up by name only for the target component, so a parameter
            // with the same name on another component never matches.
            if (entry.getComponentId() == targetComponentId) {
                current = currentParams.get(entry.getName());
            } else {
                current = null;
            }
            int type;
            // When a current parameter exists, its type overrides the type written in the file.
            if (current != null) {
                type = current.getType();
            } else {
                type = entry.getType();
            }
            if (current != null) {
                if (MavParamType.INSTANCE.isIntegerType(type)) {
                    // Integer types compare after truncating both sides to long, so file 5.7 and
                    // current 5.0 count as equal. Float types compare at float precision, so a
                    // file 0.1 matches 0.1f.
                    if ((long) entry.getValue() == (long) current.getValue()) {
                        unchangedCount++;
                        continue;
                    }
                } else if ((float) entry.getValue() == current.getValue()) {
                    unchangedCount++;
                    continue;
                }
            }
            // An entry with no current value is kept with a null current value and a false flag in
            // the sixth position. The last two booleans are always false and true.
            items.add(new ParameterDiffItem(entry.getName(), entry.getValue(),
                    current != null ? Float.valueOf(current.getValue()) : null, type, entry.getComponentId(),
                    current != null, false, true));
        }
        // Each entry is either counted as unchanged or added as an item, so the total minus the
        // unchanged count equals the item count.
        return new ParameterDiffResult(items, entries.size(), unchangedCount, otherVehicle, header);
    }
}
