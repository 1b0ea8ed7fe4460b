/*
 * Moves bytes between a UsbPort and its users: each pump pass reads into the read buffer with
 * timeout 10, hands any bytes to the listener, then writes out whatever is queued in writeBuffer.
 * run repeats pump while state is 2 and resets state to 1 when it stops, including after an
 * exception. state is guarded by this object's lock and writeBuffer by its own.
 */
package media.ui;

import app.dragdrop.Wrapper;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PortPump implements Runnable{
    public final UsbPort port;
    public final ByteBuffer readBuffer=ByteBuffer.allocate(40960);
    public final ByteBuffer writeBuffer=ByteBuffer.allocate(40960);
    public int state=1;
    public final Wrapper listener;

    public PortPump(UsbPort port, Wrapper listener){
        this.port=port;
        this.listener=listener;
    }

    public final void pump() throws IOException{
        int len=this.port.read(10,this.readBuffer.array());
        if(len>0){
            Wrapper listener;
            synchronized(this){
                listener=this.listener;
            }
            if(listener!=null){
                byte[] received=new byte[len];
                // read fills the backing array directly, so position is still 0 and get copies the
                // first len bytes; the clear below resets position for the next pass.
                this.readBuffer.get(received,0,len);
                ((usb.serial.SerialIoListener) listener).onNewData(received);
            }
            ((Buffer)this.readBuffer).clear();
        }
        byte[] bytes=null;
        synchronized(this.writeBuffer){
            // writeBuffer's position is the queued byte count; e.g. position 12 is rewound to 0,
            // bytes 0 to 11 are copied out, and clear empties the queue before the lock is
            // released, so the port write runs outside the lock.
            int pos=this.writeBuffer.position();
            if(pos>0){
                bytes=new byte[pos];
                ((Buffer)this.writeBuffer).rewind();
                this.writeBuffer.get(bytes,0,pos);
                ((Buffer)this.writeBuffer).clear();
            }
        }
        if(bytes!=null){
            this.port.write(10,bytes);
        }
    }

    @Override
    public final void run(){
        synchronized(this){
            // Only a stopped pump, state 1, may start; calling run while it is running throws.
            if(state==1){
                state=2;
            }else{
                throw new IllegalStateException("Already running.");
            }
        }
        try{
            while(true){
                int state;
                synchronized(this){
                    state=this.state;
                }
                if(state!=2){
                    break;
                }
                pump();
            }
        }catch(Exception e){
            e.getMessage();
        }finally{
            synchronized(this){
                state=1;
            }
        }
    }
}
