/*
 * Stateless enum-singleton Dagger factory; each get call returns a new RealmHelper through the
 * public constructor, not through getInstance.
 */
package com.brinevo.ghost.zhushou.model.db;

import dagger.internal.Factory;

public enum RealmHelper_Factory implements Factory<RealmHelper> {
  INSTANCE;

  @Override
  public RealmHelper get() {
    return new RealmHelper();
  }

  public static Factory<RealmHelper> create() {
    return INSTANCE;
  }
}
