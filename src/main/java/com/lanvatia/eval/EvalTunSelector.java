/*
 * Chooses one registered tunnel for a set of parameters. Mode "fixed" returns the tunnel whose id
 * equals fixedTunid, or null if there is none. Any other mode, or no mode, goes through the
 * ordinal rule. Lookup by id returns the first registered match and ignores null or empty ids.
 */
package com.lanvatia.eval;

import java.util.ArrayList;
import java.util.Properties;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class EvalTunSelector {
    private ArrayList<EvalTun> tuns = new ArrayList<>();

    private EvalTun findTunById(String tunId) {
        if (tunId == null || tunId.isEmpty()) {
            return null;
        }
        EvalTun tun = null;
        for (EvalTun t : tuns) {
            if (t == null) {
                continue;
            }
            if (tunId.equals(t.tunId)) {
                tun = t;
                break;
            }
        }
        return tun;
    }

    private EvalTun selectFixed(Properties param) {
        String fixed = param.getProperty("fixedTunid");
        return findTunById(fixed);
    }

    /**
     * Tries the ids listed in tunids, split on commas and trimmed, in order, and returns the first
     * tunnel whose accepts is true. Failing that, it falls back to defaultTunid, then to the first
     * listed tunnel found, then to the first registered one. For example, with tunids "b, a" where
     * neither accepts and no default is set, b is returned.
     */
    private EvalTun selectOrdinal(Properties param) {
        ArrayList<EvalTun> setTun = new ArrayList<>();
        // An empty list splits into one empty id, which the lookup skips.
        String tunids = param.getProperty("tunids", "");
        String[] ids = tunids.split(",");
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ids[i].trim();
            EvalTun t = findTunById(ids[i]);
            if (t == null) {
                continue;
            }
            setTun.add(t);
        }
        for (EvalTun t : setTun) {
            // Each candidate gets its own copy, so entries changed inside accepts don't reach the
            // next candidate.
            if (t.accepts((Properties) param.clone())) {
                Logger.debug("EvalTunSet", "EvalTunSet-> ordinalSelect: select tun id = " + t.tunId);

                return t;
            }
        }
        Logger.error("EvalTunSet", "EvalTunSet-> ordinalSelect: no tun were select of tunids");
        EvalTun t = findTunById(param.getProperty("defaultTunid"));
        if (t == null) {
            if (setTun.size() == 0) {
                Logger.debug("EvalTunSet", "EvalTunSet-> default tun not find or not set, get first of tun list, tun = " + tuns.get(0).tunId);

                return tuns.get(0);
            }
            Logger.debug("EvalTunSet", "EvalTunSet-> default tun not find or not set, get first of tunids, tun = " + setTun.get(0).tunId);

            return setTun.get(0);
        }
        Logger.debug("EvalTunSet", "EvalTunSet-> find default tun, default tun = " + t.tunId);

        return t;
    }

    public EvalTunSelector addTun(@Nonnull EvalTun tun) {
        tuns.add(tun);
        return this;
    }

    @Nullable
    public EvalTun select(@Nonnull Properties param) {
        // Checked here so the fallbacks in selectOrdinal always have a first tunnel to return.
        if (tuns.size() == 0) {
            Logger.debug("EvalTunSet", "EvalTunSet-> select: not add tun, tun not select");

            return null;
        }
        String mode = param.getProperty("mode", "");
        if (mode.equals("fixed")) {
            return selectFixed(param);
        }
        if (mode.equals("ordinal")) {
            return selectOrdinal(param);
        }
        return selectOrdinal(param);
    }
}
