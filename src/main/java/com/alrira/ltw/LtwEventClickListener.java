/*
 * Callbacks for taps on event rows, covering registration and event taps, each with a variant for
 * Ltw_EventsBo and SubConfBoRT items.
 */
package com.alrira.ltw;

import com.alrira.Room.Tables.SubConfBoRT;

public interface LtwEventClickListener {
  public void onRegisterClicked(int listenPosition, Ltw_EventsBo eventsBo);
  public void onEventClicked(int linstenPosition, SubConfBoRT sessionsBo);
  public void onEventClicked(int linstenPosition, Ltw_EventsBo confDetailsBo);
  public void onRegisterClicked(int listenPosition, SubConfBoRT eventsBo);
}
