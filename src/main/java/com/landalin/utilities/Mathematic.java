/*
 * Stateless geometry and random helpers: areas of triangles and polygons from integer Points,
 * point-in-circle and point-in-rectangle tests, array minimum and maximum, rounding to a multiple,
 * and random values and permutations. No state is shared between methods, and each random helper
 * makes its own Random per call.
 */
package com.landalin.utilities;

import android.graphics.Point;

import java.util.Arrays;
import java.util.Random;

public class Mathematic {

	public Mathematic() {}
	
	// S for triangle by Gerron:
	public float sGerron(Point O1, Point O2, Point O3){
       double a = Math.abs(Math.sqrt((O2.x - O1.x) * (O2.x - O1.x) + (O2.y - O1.y) *(O2.y - O1.y)));
	   double b = Math.abs(Math.sqrt((O3.x - O2.x) * (O3.x - O2.x) + (O3.y - O2.y) *(O3.y - O2.y)));
	   double c = Math.abs(Math.sqrt((O3.x - O1.x) * (O3.x - O1.x) + (O3.y - O1.y) *(O3.y - O1.y)));
	   // half perimeter
	   double p = (a + b + c) / 2;

	   // The area follows from the half-perimeter p as sqrt(p(p-a)(p-b)(p-c)); a 3-4-5 triangle
	   // gives p=6 and sqrt(36)=6.
	   return  (float) Math.sqrt(p * (p - a) * (p - b) * (p - c));
	}
	
	// S for Polygon:
	public float sPolygon(Point[] pts) {
        float area = 0;
        
        // closed copy of the vertices: first vertex repeated at the end
        Point[] tmp_vertex = new Point[pts.length + 1];
        for (int i = 0; i < pts.length; i++) {
        	tmp_vertex[i] = new Point(pts[i].x , pts[i].y);
		}
        tmp_vertex[pts.length] = new Point(pts[0].x , pts[0].y);
        
        int k = tmp_vertex.length - 1;
        for( int i = 0; i < k; i++ ){
                // For the square (0,0),(1,0),(1,1),(0,1) only the edge (1,0)-(1,1) adds anything,
                // (1+1)(0-1)=-2, so the area is 1; the sign of the sum depends on vertex order.
                area += (tmp_vertex[i].x + tmp_vertex[i+1].x)*(tmp_vertex[i].y - tmp_vertex[i + 1].y);
        }
        
        area = Math.abs(area)/2;
        return area;
	}
	
    // random int from xmin up to xmin + |xmax - xmin| inclusive
    public static int rndRange(int xmin, int xmax){
            Random rnd = new Random();
            if(xmin < 0){xmin = 0;}
            int dx;
            // A reversed range still counts up from xmin, so rndRange(5, 2) returns 5 to 8.
            if(xmax < xmin){dx = xmin - xmax;} else {dx = xmax - xmin;}

     return (xmin + rnd.nextInt(dx + 1));
	}

    // random long offset from min by at most (max - min)
    public long rndLong(long min, long max){
            Random rnd = new Random();
            if(min < 0){ min = 0;}
            long dx = max - min + 1;
            // floorMod keeps the offset in 0..dx-1 even when nextLong is negative.
            long rand = Math.floorMod(rnd.nextLong(), dx);

     return (min + rand);
	}

    // true if point (x, y) lies within distance a of (x0, y0)
    public boolean inCircle(int a, float x, float y, float x0, float y0 ){
        float dx = x - x0;
	    float dy = y - y0;
	    double d = Math.sqrt(dx*dx + dy*dy);

        boolean inarea;
        // A point exactly at distance a counts as inside.
        if (d > a ){ inarea = false; } else { inarea = true; }
        return inarea;
	}

	public static int min(int[] ar){
		// An empty array throws here.
		int nmin = ar[0];
		for(int i = 1; i < ar.length; i++){
		if (ar[i] < nmin){nmin = ar[i];}
		}
		return nmin;
	}

	public static int max(int[] ar){
		int nmax = ar[0];
		for(int i = 1; i < ar.length; i++){
		if (ar[i] > nmax){nmax = ar[i];}
		}
		return nmax;
	}

    // random permutation of the numbers 0 .. n-1
    public int[] getIntRandom(int n) {
        int[] ar = new int[n];
        Random rnd = new Random();
        // -1 marks a free slot, and n-1 down to 0 go into random free slots: for n=3 the first
        // slot drawn gets 2, then 1, then 0. Setting i past n ends the free-slot scan early.
        Arrays.fill(ar, -1);
        boolean b = n > 0;
        int t = n - 1;
        while(b)
        {
            int t1=rnd.nextInt(n);
            if(ar[t1]==-1)
            {
                ar[t1]=t;
                t--;
                b=false;
                for(int i=0;i<n;i++)
                {
                    if(ar[i]==-1)
                    {
                        b=true;
                        i=n+1;
                    }
                }
                if(!b){break;}
            }
        }
        return ar;
    }

    public double nasRound(double a, int m){

        double acc = a % m;

        // m/2 is integer division, and a remainder equal to it rounds down: with m=5, 17 becomes
        // 15 and 18 becomes 20.
        if (acc > m/2)
        {
            return a + (m - acc);
        }
        else
        {
            return  a - acc;
        }

    }


    public static boolean inRect(int Left, int Top, int Right, int Bottom, float x, float y)
    {
        boolean result = false;

        // All four edges are inclusive.
        if ((x >= Left) && (x <= Right))
        {
            if ((y >= Top) && (y <= Bottom))
            {
                result = true;
            }
        }
        return result;
    }

}
