/*
 * Builds display labels for motor functions. It collects every output whose function is requested
 * and joins their group-and-channel names with slashes. Outputs are sorted once and grouped per
 * function in a linked map, then each group is joined into one string, with outputGroupDisplayName
 * supplying the group part of each label.
 */
package com.seldetec.drtview.data.actuator;

import app.search.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import collections.CollectionUtils;
import collections.EmptyMaps;
import collections.MapCapacities;

import runtime.LangSupport;

public final class MotorChannelLabelsKt {
    private static final String PWM_GROUP_PREFIX = "PWM_";

    /// Slash-joins the output labels mapped to each requested motor function, with the outputs
    /// ordered by group prefix, then channel.
    public static final Map<Integer, String> motorChannelLabels(List<OutputFunctionParam> allOutputs,
            List<Integer> motorFunctions) {
        // Either list empty yields the shared empty map; in the normal path a requested function
        // with no matching output also gets no key.
        if (allOutputs.isEmpty() || motorFunctions.isEmpty()) {
            return EmptyMaps.INSTANCE;
        }
        // Duplicates in motorFunctions collapse here, so each function is labelled once.
        Set<Integer> selected = CollectionUtils.toSet(motorFunctions);
        LinkedHashMap<Integer, List<String>> byFunction = new LinkedHashMap<>();
        // Sorting by prefix text before channel sets the label order: PWM_MAIN channel 1 and
        // PWM_AUX channel 2, both on function 101, give "AUX 2/MAIN 1".
        for (OutputFunctionParam param : (List<OutputFunctionParam>) CollectionUtils.sortedWith(allOutputs,
                LangSupport.comparatorOf((OutputFunctionParam output) -> output.getGroupPrefix(),
                        (OutputFunctionParam output) -> output.getChannel()))) {
            if (selected.contains(param.getFunction())) {
                Integer function = param.getFunction();
                List<String> labels = byFunction.get(function);
                if (labels == null) {
                    labels = new ArrayList<>();
                    byFunction.put(function, labels);
                }
                labels.add(outputGroupDisplayName(param.getGroupPrefix()) + " " + param.getChannel());
            }
        }
        // Keys keep the order in which each function first appears among the sorted outputs, not
        // the order of motorFunctions.
        Map<Integer, String> result = new LinkedHashMap<>(MapCapacities.forSize(byFunction.size()));
        for (Map.Entry<Integer, List<String>> entry : byFunction.entrySet()) {
            result.put(entry.getKey(), CollectionUtils.joinToString(entry.getValue(), "/", null, null, null, 62));
        }
        return result;
    }

    /// The readable group name for an output prefix: drops a leading "PWM_" only.
    public static final String outputGroupDisplayName(String prefix) {
        return StringUtils.removePrefix(prefix, "PWM_");
    }
}
