// Stand-in for com.huawei.hms.update.a.h (Huawei HMS update, served by no registry here), the owner
// that the kept i.java reports to: an update download with an id, a record of how far it got
// (e_3) and a callback told of its status, progress and total size.
package com.huawei.hms.update.a;

class h
{
  final Record e_3 = new Record();
  private final int a;
  private final Callback b;

  h(int id, Callback callback)
  {
    this.a = id;
    this.b = callback;
  }

  int b()
  {
    return this.a;
  }

  private void a(int status, int progress, int total)
  {
    this.b.onStatus(status, progress, total);
  }

  static void access$2400(h owner, int status, int progress, int total)
  {
    owner.a(status, progress, total);
  }

  interface Callback
  {
    void onStatus(int status, int progress, int total);
  }

  /** How many bytes of which file the download with that id has received. */
  static class Record
  {
    private int a;
    private int b;
    private String c;

    int b()
    {
      return this.b;
    }

    void a(int id, int received, String name)
    {
      this.a = id;
      this.b = received;
      this.c = name;
    }
  }
}
