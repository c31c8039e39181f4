/*
 * Wraps the superclass's file writes with a running byte count that starts from the owner's
 * e_3.b() and grows by each write's length. The count is pushed to the owner, through e_3.a and
 * access$2400 with code 2100, at most once per second and again when it equals a.
 */
package com.huawei.hms.update.a;

import java.io.File;
import java.io.IOException;

class i extends b
{
  private long d = 0L;
  final String b;
  final h c;
  final int a;
  private int e;

  i(h owner, File file, int position, int total, String name)
    throws IOException
  {
    super(file, position);
    this.c = owner;
    this.a = total;
    this.b = name;
    this.e = owner.e_3.b();
  }

  @Override
  public void write(byte[] bytes, int offset, int length)
    throws IOException
  {
    super.write(bytes, offset, length);
    this.e += length;
    // Above 209715200 bytes (200 × 1024 × 1024), no progress is reported, although the count keeps
    // growing.
    if (this.e > 209715200)
      return;
    // report progress at most once a second, and again when the total is reached
    long now = System.currentTimeMillis();
    if (Math.abs(now - this.d) > 1000L)
    {
      this.d = now;
      a(this.e);
    }
    // An exact match with a always reports, even right after a timed report, so the final count
    // can be sent twice.
    if (this.e == this.a)
      a(this.e);
  }

  private void a(int progress)
  {
    this.c.e_3.a(this.c.b(), progress, this.b);
    h.access$2400(this.c, 2100, progress, this.a);
  }
}
