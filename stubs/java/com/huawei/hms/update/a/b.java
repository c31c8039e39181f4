// Stand-in for com.huawei.hms.update.a.b (Huawei HMS update, served by no registry here), the base
// class of the kept i.java: an output stream writing into a file from a start position on, so a
// download can resume where it stopped.
package com.huawei.hms.update.a;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

class b extends OutputStream
{
  private final RandomAccessFile a;

  b(File file, int position)
    throws IOException
  {
    this.a = new RandomAccessFile(file, "rw");
    this.a.seek(position);
  }

  @Override
  public void write(int oneByte)
    throws IOException
  {
    this.a.write(oneByte);
  }

  @Override
  public void write(byte[] bytes, int offset, int length)
    throws IOException
  {
    this.a.write(bytes, offset, length);
  }

  @Override
  public void close()
    throws IOException
  {
    this.a.close();
  }
}
